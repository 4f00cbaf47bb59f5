package com.valvalia.base.luban;

/**
 * Decides per path whether an image is compressed; false hands the source on unchanged.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
