// Stand-in for the Matisse gallery picker (com.zhihu.matisse): the image loader handed to the picker.
// The stand-in picker is the system's, which shows the images itself, so no loading is asked of it.
package com.zhihu.matisse.engine;

/**
 * Declares none of the library's loading methods, so an implementation needs none of them here.
 */
public interface ImageEngine {
}
