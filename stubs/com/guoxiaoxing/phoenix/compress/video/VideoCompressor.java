// Stand-in for the Phoenix video compressor (com.guoxiaoxing): "transcodes" by copying the input file to the output path off the main thread.
package com.guoxiaoxing.phoenix.compress.video;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressor {

    public interface Listener {
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    private VideoCompressor() {
    }

    public static VideoCompressor with() {
        return new VideoCompressor();
    }

    /**
     * Callbacks arrive on the main thread.
     */
    public void asyncTranscodeVideo(final String inPath, final String outPath, Object outFormatStrategy,
                                    final Listener listener) throws IOException {
        // outFormatStrategy is ignored and the file is copied byte for byte, so the output keeps
        // the input's size and format. The library re-encodes the video to the given strategy.
        // Progress is reported once, at 1.0, and onTranscodeCanceled is never called.
        if (inPath == null || !new File(inPath).isFile()) {
            throw new FileNotFoundException(inPath);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new FileInputStream(inPath);
                    try {
                        OutputStream out = new FileOutputStream(outPath);
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTranscodeProgress(1.0);
                            listener.onTranscodeCompleted();
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTranscodeFailed(e);
                        }
                    });
                }
            }
        }).start();
    }
}
