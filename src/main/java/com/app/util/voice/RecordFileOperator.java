/*
 * Finds recording file paths in a voice folder inside the app's private files directory, creating
 * that folder on demand. createFilePath builds the path of a user's own .amr file, and
 * isExistLocalVoiceFile checks whether a named file is already there. The singleton holds no
 * state.
 */
package com.app.util.voice;

import com.app.YYApplication;

import java.io.File;

/**
 * 本地录音文件的位置：应用目录下的 voice 文件夹。
 */
public class RecordFileOperator {

    public static final String VOICE_DIR = "voice";
    public static final String VOICE_SUFFIX = ".amr";

    private static RecordFileOperator instance;

    private RecordFileOperator() {
    }

    public static synchronized RecordFileOperator getInstance() {
        if (instance == null) {
            instance = new RecordFileOperator();
        }
        return instance;
    }

    private File getVoiceDir() {
        // The directory is checked and created on every lookup, so callers can write to the
        // returned path at once.
        File dir = new File(YYApplication.getInstance().getFilesDir(), VOICE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 用户自己录音文件的路径（文件不一定存在）
     */
    public String createFilePath(String userId) {
        // For a userId of "123" this returns <filesDir>/voice/123.amr, whether or not the file
        // exists.
        return new File(getVoiceDir(), userId + VOICE_SUFFIX).getAbsolutePath();
    }

    /**
     * 录音目录下有该文件时返回其路径，否则返回null
     */
    public String isExistLocalVoiceFile(String fileName) {
        // A null or empty name returns null without touching the disk.
        if (fileName == null || fileName.length() == 0) {
            return null;
        }
        File file = new File(getVoiceDir(), fileName);
        return file.exists() ? file.getAbsolutePath() : null;
    }
}
