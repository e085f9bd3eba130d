/*
 * A Serializable type with no fields, so its instances carry no state.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 注册后推荐给男用户的用户
 */
public class RecommendUser implements Serializable {

    private static final long serialVersionUID = 749482529152857292L;
}
