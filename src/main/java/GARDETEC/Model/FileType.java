/*
 * Lists file kinds by ordinal, with NoFile at 0 and no trailing count constant.
 */
package GARDETEC.Model;

public enum FileType {

    NoFile,
    Annotation,
    ECG,
    Photo,
    FileUpload,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static FileType fromIndex(int index) {
        return FileType.values()[index];
    }
}
