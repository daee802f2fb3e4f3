// Stand-in for the photo picker library (not served by Maven Central): single or multiple choice.
package com.lidong.photopicker;

public enum SelectModel {
    SINGLE, MULTI
}
