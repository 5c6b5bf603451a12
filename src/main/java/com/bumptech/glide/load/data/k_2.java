package com.bumptech.glide.load.data;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches an asset by its path: kind 1 as an InputStream, any other kind as a file descriptor.
 */
public final class k_2 extends AssetPathFetcher<Object> {
    public final int kind;

    public k_2(AssetManager manager, String path, int kind) {
        super(manager, path);
        this.kind = kind;
    }

    @Override
    protected Object loadResource(AssetManager manager, String path) throws IOException {
        return kind == 1 ? manager.open(path) : manager.openFd(path).getParcelFileDescriptor();
    }

    @Override
    protected void close(Object data) throws IOException {
        ((Closeable) data).close();
    }

    @Override
    public Class getDataClass() {
        return kind == 1 ? InputStream.class : ParcelFileDescriptor.class;
    }
}
