package app.transfer3;

import app.files.source.MediaFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public final class TransferState {
    public int fileCount;
    public Object timer;
    public Serializable lock;
    public Serializable fileNames;
    public Object socket;

    /**
     * Joins names with newlines, with none before the first: "a.jpg" then "b.png" gives
     * "a.jpg\nb.png" and fileCount 2. fileNames must hold a String.
     */
    public void addFile(MediaFile mFile) {
        if(!((String) this.fileNames).isEmpty()){
            this.fileNames = (String) this.fileNames + "\n";
        }
        this.fileNames = (String) this.fileNames + mFile.getName();
        this.fileCount++;
    }

    public String getMimeType() {
        HashSet types = (HashSet) this.socket;
        if(types.size()>1 || types.size() == 0 ){
            return "*/*";
        } else {
            ArrayList list = new ArrayList(types);
            return (String)list.get(0);
        }
    }
}
