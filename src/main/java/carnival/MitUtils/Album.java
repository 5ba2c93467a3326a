/*
 * Pairs a folder name with a mutable image list. Callers fill the list through getImages, which
 * hands out the field itself rather than a copy.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.model.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * A media store folder and its images, newest first.
 */
public class Album {
    private final String name;
    private final List<Image> images = new ArrayList<>();

    public Album(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Image> getImages() {
        return images;
    }
}
