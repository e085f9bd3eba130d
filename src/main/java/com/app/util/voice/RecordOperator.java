/*
 * Moves a finished recording to the user's fixed recording path, replacing any earlier recording
 * there.
 */
package com.app.util.voice;

import java.io.File;

/**
 * 录音文件操作
 */
public class RecordOperator {

    /**
     * 把录好的文件改名为该用户的录音文件（RecordFileOperator.createFilePath），替换旧的录音
     */
    public static void updateFileName(String filePath, String userId) {
        File from = new File(filePath);
        File to = new File(RecordFileOperator.getInstance().createFilePath(userId));
        // When the recording already has the target path, nothing is done, so the new file is not
        // deleted.
        if (!from.equals(to)) {
            // The old recording is removed first so the new file can take its name.
            to.delete();
            from.renameTo(to);
        }
    }
}
