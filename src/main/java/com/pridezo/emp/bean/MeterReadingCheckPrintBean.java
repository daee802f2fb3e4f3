/*
 * Serializable read-only holder of two print template strings, a base one and an improved one;
 * nothing here assigns either field.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MeterReadingCheckPrintBean implements Serializable {
    private String templateContent;
    private String improveTemplateContent;

    public String getTemplateContent() {
        return templateContent;
    }

    public String getImproveTemplateContent() {
        return improveTemplateContent;
    }
}
