/*
 * A Serializable configuration type with no fields, so its instances hold no settings.
 */
package com.app.model;

import java.io.Serializable;

/**
 * @description: 打招呼配置
 */
public class SayHelloCfg implements Serializable {

    private static final long serialVersionUID = -1296713223219570675L;
}
