/*
 * QA question templates as QaTemplate entries; null until set, so check before iterating.
 */
package com.app.model.response;

import com.app.model.QaTemplate;

import java.util.ArrayList;

/** QA问题模板。 */
public class GetQaTemplateResponse {
    private ArrayList<QaTemplate> listTemplate;

    public ArrayList<QaTemplate> getListTemplate() {
        return listTemplate;
    }

    public void setListTemplate(ArrayList<QaTemplate> listTemplate) {
        this.listTemplate = listTemplate;
    }
}
