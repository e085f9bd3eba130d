/*
 * An empty serializable holder for matchmaker service settings, with no fields.
 */
package com.app.model;

import java.io.Serializable;

/**
 * @description: 红娘服务配置
 */
public class MatchmakerCfg implements Serializable {

    private static final long serialVersionUID = 3529400919144716879L;
}
