/*
 * Marks a scene as before construction (1) or after it (2).
 */
package com.pridezo.dataaccess.enums;

/*
 * 现场标识
 */
public enum SceneFlag {

    SCENE_FLAG_BEFORE(1),//施工前现场
    SCENE_FLAG_AFTER(2),//施工后现场

    ;

    // code
    private Integer code;

    SceneFlag(Integer code) {
        this.code= code;
    }

    public Integer getCode() {
        return code;
    }

}
