/*
 * Serializable description of one example image, holding its name, an explanatory text and a URL
 * as strings with plain accessors.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 场景条件示例bean
 */

public class SceneConditionExampleBean implements Serializable {


    private String exampleImageName;
    private String exampleImageExplain;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL or that the name and
     * explanation are set with it.
     */
    private String exampleImageUrl;

    public String getExampleImageName() {
        return exampleImageName;
    }

    public void setExampleImageName(String exampleImageName) {
        this.exampleImageName = exampleImageName;
    }

    public String getExampleImageExplain() {
        return exampleImageExplain;
    }

    public void setExampleImageExplain(String exampleImageExplain) {
        this.exampleImageExplain = exampleImageExplain;
    }

    public String getExampleImageUrl() {
        return exampleImageUrl;
    }

    public void setExampleImageUrl(String exampleImageUrl) {
        this.exampleImageUrl = exampleImageUrl;
    }
}
