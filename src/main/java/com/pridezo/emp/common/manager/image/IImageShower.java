/*
 * URI scheme prefixes that ImageShower checks when routing addresses.
 */
package com.pridezo.emp.common.manager.image;

public interface IImageShower {
    String ASSERTS_PREFIX = "assets://";
    String FILE_PREFIX = "file://";
}
