/*
 * Groups a list of media beans and a cover bean under a folder name and path.
 */
package com.belvivia.bba.mvp.view.camera.bean;

import java.util.List;

public class Folder {
    public String name;
    public String path;

    public ImageVideoBean cover;

    public List<ImageVideoBean> images;

    @Override
    public boolean equals(Object o) {
        try {
            Folder parameter = (Folder) o;
            // Paths that differ only in letter case count as equal; an argument of another type
            // falls back to identity comparison.
            return this.path.equalsIgnoreCase(parameter.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return super.equals(o);
        }
    }
}
