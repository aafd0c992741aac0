package com.belvivia.bba.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image loader handed to the Matisse gallery picker (imageEngine). The picker stand-in uses
 * the system gallery, which draws its own thumbnails, so it asks nothing of the engine.
 */
public class GlideEngine implements ImageEngine {
}
