/*
 * An empty serializable holder for about-page settings, with no fields.
 */
package com.app.model;

import java.io.Serializable;

/**
 * @description: 关于配置
 */
public class AboutCfg implements Serializable {

    private static final long serialVersionUID = 2053916026264701982L;
}
