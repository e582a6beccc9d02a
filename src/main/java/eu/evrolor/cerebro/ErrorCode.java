/*
 * Numeric error codes as an enum, where fromCode turns a raw int back into its constant and folds
 * any unlisted value into UnknownError.
 */
package eu.evrolor.cerebro;

import java.util.HashMap;
import java.util.Map;

public enum ErrorCode {
    NoError(0),
    UnnecessaryUpload(1),
    RefreshTokenFail(2),
    CheckStatusFail(3),
    SpaceNotEnough(4),
    OpenVideoFileFail(5),
    GetFileIdFail1(6),
    GetFileIdFail2(7),
    CreateFolderFail1(8),
    CreateFolderFail(9),
    QueryPermissionFail(10),
    UploadFail(11),
    UnknownError(12);

    /**
     * Filled once in the static block. Each constant has a distinct code, so every code maps to
     * exactly one constant.
     */
    private static final Map<Integer, ErrorCode> byCode = new HashMap<>();

    static {
        for (ErrorCode e : values()) {
            byCode.put(e.code, e);
        }
    }

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    /**
     * Example: fromCode(4) gives SpaceNotEnough, while fromCode(99) or fromCode(-1) finds no entry
     * and returns UnknownError.
     */
    public static ErrorCode fromCode(int code) {
        ErrorCode err = byCode.get(code);
        if (err != null) {
            return err;
        } else {
            return UnknownError;
        }
    }
}
