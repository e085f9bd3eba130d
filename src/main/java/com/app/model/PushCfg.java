/*
 * An empty serializable holder for push settings, with no fields.
 */
package com.app.model;

import java.io.Serializable;

/**
 * @description: 推送配置
 */
public class PushCfg implements Serializable {

    private static final long serialVersionUID = -3509439390356926495L;
}
