package com.app.model.response;

/** 举报。调用方只看它是否到达。 */
public class ReportResponse {
}
