/*
 * Writes a text body to a cache file as UTF-8. put accepts only a StringSource, creates any
 * missing parent folders and writes the whole content in one go. It reports the outcome both to
 * the source, through onDone or onFail(-1), and as its return value: 0 for success and -1
 * otherwise. StringSource only holds the file and the text; its callbacks and chaining methods do
 * nothing.
 */
package com.dalvafen.http.cache.impl;

import com.dalvafen.http.cache.Source;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * <p>
 * Description: 文本缓存（如云录像列表的 JSON）
 * </p>
 */
public class StringCache extends BaseCache {

    @Override
    public int put(Source source) {
        // Any other kind of Source is refused with -1, and neither the source nor any file is
        // touched.
        if (!(source instanceof StringSource)) {
            return -1;
        }
        StringSource ss = (StringSource) source;
        File parent = ss.mFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing file, so the new text replaces the old one
        // completely; try-with-resources closes the writer on both the success and the failure
        // path.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(ss.mFile), Charset.forName("UTF-8"))) {
            writer.write(ss.mContent);
            ss.onDone();
            return 0;
        } catch (IOException e) {
            ss.onFail(-1);
            return -1;
        }
    }

    public static class StringSource implements Source {

        private final File mFile;
        private final String mContent;

        public StringSource(File file, String content) {
            mFile = file;
            // Null content is stored as an empty string, so put writes an empty file instead of
            // failing on a null write.
            mContent = content == null ? "" : content;
        }

        @Override
        public File open() {
            return mFile;
        }

        @Override
        public long length() {
            return mContent.length();
        }

        @Override
        public void cancel() {
        }

        @Override
        public void close() {
        }

        @Override
        public Object read(Object o) {
            return mContent;
        }

        @Override
        public void onDone() {
        }

        @Override
        public void onFail(int errorCode) {
        }

        @Override
        public void addSource(Source source) {
        }

        @Override
        public Source nextSource() {
            return null;
        }
    }
}
