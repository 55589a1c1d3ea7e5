/*
 * Models one entry of the file browser, which may be a plain java.io.File path or a content URI,
 * distinguished by the document flag. In the URI case path holds the URI string. That flag steers
 * getUri, openInputStream, getChildren, getParentEntry, getFilePath and getStoragePath between
 * File calls and ContentResolver or DocumentsContract calls. Static factories build the special
 * entries: the local files root, external storage root, browser top, and newly created children.
 * fromDocument turns a DocumentNode into an entry, preferring a media store row when one has a
 * data path. compareTo reads the sort preferences on every call. equals and hashCode use only
 * path.
 */
package app.files.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.progress.LoadListener;
import app.files.saf.DocumentNode;
import app.files.saf.RequestBuilder;
import app.log.Logger2;
import app.files.source.MediaFile;
import app.platform.AppHelpers;
import app.util.AppUtils;

import com.jallatro.filetransferapp.App;
import com.google.android.gms.internal.ads.F3;
import com.google.android.gms.internal.play_billing.C_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Instances are mutable; getMimeType and getSize overwrite cached fields as a side effect of
 * reading them.
 */
public final class FileEntry implements MediaFile, Parcelable, Comparable {
    /**
     * The isAudio, isVideo, isImage and isTextFile checks match these sets against the lower-cased
     * extension, so every entry here must be lower case.
     */
    public static final HashSet AUDIO_EXTENSIONS = new HashSet<>(Arrays.asList(new String[]{"mp3", "m4a", "wav", "wave", "caf", "flac",
            "aac", "alac", "aif", "aiff", "aifc", "adts", "snd", "au", "sd2", "ac3", "ogg"}));
    public static final HashSet VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(new String[]{"mp4", "mov", "m4v", "avi", "wmv"}));
    public static final HashSet IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList(new String[]{"jpg", "jpeg", "png", "gif", "bmp", "ico",
            "tiff", "tif", "cur", "heic", "bmpf", "xbm"}));
    public static final HashSet TEXT_EXTENSIONS = new HashSet<>(Arrays.asList(new String[]{"txt", "html", "htm", "json", "java",
            "swift", "c", "cpp", "js", "css", "log", "py", "csv", "asm", "kt", "xml", "rtf"}));
    public static final Parcelable.Creator<FileEntry> CREATOR = new com.google.android.material.datepicker.d_2(12);
    public String name;
    public String path;
    public String extension;
    public String mimeType;
    public boolean selected;
    /**
     * -1 means unknown and directories keep -1; getSize measures files whose size is -1 or 0 by
     * reading them.
     */
    public long size;
    /**
     * Seconds, not milliseconds: init divides File.lastModified() by 1000 and getModifiedDate
     * multiplies back.
     */
    public long modifiedTime;
    /**
     * When true, path is a content URI string rather than a file system path.
     */
    public boolean document;
    public boolean directory;
    public boolean treeDocument;
    /**
     * Set from init's forceDirectory, so it is true for entries made a directory without checking
     * the disk.
     */
    public boolean virtualDirectory;
    public boolean externalRoot;
    public boolean localRoot;
    // The top of the file browser, made by createRecent.
    public boolean isRecentRoot;
    /**
     * For document entries, the data path column read from the media store; empty when unknown.
     */
    public String relativePath;
    /**
     * When set, getFilePath reports no file system path for a document entry.
     */
    public boolean pathUnresolved;
    /**
     * When set on both entries, compareTo sorts by display title instead of file name.
     */
    public AudioMetadata audioMetadata;
    /**
     * Picks which sort preferences compareTo reads; its type is written into the Parcel.
     */
    public Logger2 sortMode;

    public FileEntry() {
    }

    /**
     * Builds a plain file entry from a path: defaults first, then init reads directory flag, size
     * and time from disk.
     */
    public FileEntry(String str) {
        this.name = "";
        this.path = "";
        this.extension = "";
        this.mimeType = "";
        this.selected = false;
        this.size = -1L;
        this.modifiedTime = 0L;
        this.document = false;
        this.directory = false;
        this.treeDocument = false;
        this.virtualDirectory = false;
        this.externalRoot = false;
        this.localRoot = false;
        this.relativePath = "";
        this.pathUnresolved = false;
        this.audioMetadata = null;
        this.sortMode = Logger2.forFiles();
        init(str, AppUtils.getFileName(str), false);
    }

    /**
     * Creates an empty file under the given folder and returns its entry, or null on failure. A
     * plain folder gets a unique name from generateUniqueName. A document folder goes through
     * DocumentsContract.createDocument, and the child inherits the parent's treeDocument flag.
     */
    public static FileEntry createChild(FileEntry fileEntry, String fileName, String mime) {
        if (!fileEntry.document) {
            String generateUniqueName = AppUtils.generateUniqueName(fileEntry.path, fileName);
            File file = new File(generateUniqueName);
            // Creates any missing parent folders so createNewFile does not fail on an absent
            // directory.
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
                return new FileEntry(generateUniqueName);
            } catch (Exception e) {
                e.getLocalizedMessage();
                return null;
            }
        }
        FileEntry fileEntry2 = null;
        try {
            Uri createDocument = DocumentsContract.createDocument(App.instance.getApplicationContext().getContentResolver(), fileEntry.getUri(), mime, fileName);
            // The size passed is -1 because the new document's length is not known yet.
            fileEntry2 = new FileEntry(createDocument, fileName, "", -1L);
            fileEntry2.treeDocument = fileEntry.treeDocument;
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return fileEntry2;
    }

    /**
     * The external storage path marked externalRoot; getParentEntry returns this for documents
     * outside a tree.
     */
    public static FileEntry createExternalRoot() {
        FileEntry fileEntry = new FileEntry(AppUtils.getExternalStoragePath());
        fileEntry.externalRoot = true;
        return fileEntry;
    }

    /**
     * The top of the file browser: a folder with no path of its own, whose listing the browser
     * builds (recent files of the media store, the app's files, picked files).
     */
    public static FileEntry createRecent() {
        // The path constructor leaves directory false for "", so init runs again with
        // forceDirectory to mark it a directory.
        FileEntry fileEntry = new FileEntry("");
        fileEntry.init("", "", true);
        // A real folder for the menu: its access options (the pickers) show here.
        fileEntry.virtualDirectory = false;
        fileEntry.isRecentRoot = true;
        return fileEntry;
    }

    /**
     * Builds the local files root without the path constructor, then init with forceDirectory so
     * it counts as a directory even if the folder is missing. Its name comes from the string
     * resource; pathUnresolved is set after init.
     */
    public static FileEntry createRoot() {
        String localFilesDir = AppUtils.getLocalFilesDir();
        String string = App.instance.getApplicationContext().getString(2131821079);
        FileEntry fileEntry = new FileEntry();
        fileEntry.name = "";
        fileEntry.path = "";
        fileEntry.extension = "";
        fileEntry.mimeType = "";
        fileEntry.selected = false;
        fileEntry.size = -1L;
        fileEntry.modifiedTime = 0L;
        fileEntry.document = false;
        fileEntry.directory = false;
        fileEntry.treeDocument = false;
        fileEntry.virtualDirectory = false;
        fileEntry.externalRoot = false;
        fileEntry.localRoot = false;
        fileEntry.relativePath = "";
        fileEntry.pathUnresolved = false;
        fileEntry.audioMetadata = null;
        fileEntry.sortMode = Logger2.forFiles();
        fileEntry.init(localFilesDir, string, true);
        // Set after init because init does not touch localRoot; compareTo relies on it to sort
        // this entry first.
        fileEntry.localRoot = true;
        fileEntry.pathUnresolved = true;
        return fileEntry;
    }

    /**
     * Wraps a URI as a DocumentNode without a parent. For a directory it resolves a tree URI to a
     * document URI inside that tree, using the URI's own document id when it already is a document
     * URI and the tree root's id otherwise. A file URI is wrapped directly.
     */
    public static DocumentNode treeDocument(Uri uri, boolean isDirectory) {
        if (isDirectory) {
            Context applicationContext = App.instance.getApplicationContext();
            String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
            String documentId = DocumentsContract.isDocumentUri(applicationContext, uri) ? DocumentsContract.getDocumentId(uri)
                    : treeDocumentId;
            return new RequestBuilder(null, applicationContext, DocumentsContract.buildDocumentUriUsingTree(uri, documentId));
        }
        Context applicationContext = App.instance.getApplicationContext();
        RequestBuilder requestBuilder = new RequestBuilder(null);
        requestBuilder.context = applicationContext;
        requestBuilder.uri = uri;
        return requestBuilder;
    }

    /**
     * Returns the full listing when directoriesOnly is false, otherwise only the children whose
     * isDirectory() is true.
     */
    public final ArrayList getChildren(boolean directoriesOnly) {
        ArrayList arrayList = new ArrayList();
        Iterator it = getChildren().iterator();
        while (it.hasNext()) {
            MediaFile mediaFile = (MediaFile) it.next();
            if (directoriesOnly && !mediaFile.isDirectory()) {
                continue;
            }
            arrayList.add((FileEntry) mediaFile);
        }
        return arrayList;
    }

    @Override
    public final boolean isDirectory() {
        return this.directory;
    }

    @Override
    public final int compareTo(Object obj) {
        int compareTo;
        FileEntry fileEntry2 = (FileEntry) obj;
        // The local root always sorts first, then directories before files.
        if (this.localRoot) {
            return -1;
        }
        if (fileEntry2.localRoot) {
            return 1;
        }
        boolean isDir = this.directory;
        if (isDir && !fileEntry2.directory) {
            return -1;
        }
        if (!isDir && fileEntry2.directory) {
            return 1;
        }
        // Example: a sort key of SORT_AUDIO_BY makes the direction come from AUDIO_ASCENDING; any
        // unlisted key falls back to FILES_ASCENDING.
        String sortKey = helpers.AppUtils.sortPreferenceKey(this.sortMode);
        boolean ascending = AppUtils.getBooleanPref(sortKey.equals("SORT_AUDIO_BY") ? "AUDIO_ASCENDING" : sortKey.equals("SORT_RECEIVED_FILES_BY") ? "RECEIVED_FILES_ASCENDING" : "FILES_ASCENDING");
        // 0 sorts by modified time, 1 by name or title, 2 by extension and 3 by size; any other
        // value treats the pair as equal.
        int intPref = AppUtils.getIntPref(helpers.AppUtils.sortPreferenceKey(this.sortMode));
        // Folders have no extension, so two folders under extension sorting are ordered by name
        // instead.
        if (this.directory && fileEntry2.directory && intPref == 2) {
            intPref = 1;
        }
        if (intPref == 1) {
            String ownTitle = this.name;
            String otherTitle = fileEntry2.name;
            AudioMetadata ownMetadata = this.audioMetadata;
            if (ownMetadata != null && fileEntry2.audioMetadata != null) {
                ownTitle = ownMetadata.getDisplayTitle();
                otherTitle = fileEntry2.audioMetadata.getDisplayTitle();
            }
            // Comparing other against own gives descending order by default. Example: this "a",
            // other "b" gives a positive result, so "a" sorts after "b" until the ascending flip.
            compareTo = otherTitle.compareToIgnoreCase(ownTitle);
        } else if (intPref == 2) {
            compareTo = fileEntry2.extension.compareToIgnoreCase(this.extension);
        } else if (intPref != 0) {
            compareTo = intPref != 3 ? 0 : Long.compare(fileEntry2.size, this.size);
        } else {
            compareTo = Long.compare(fileEntry2.modifiedTime, this.modifiedTime);
        }
        // The ascending flag flips the sign, turning the descending comparison into an ascending
        // one.
        return !ascending ? compareTo : compareTo * (-1);
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    @Override
    public final boolean equals(Object obj) {
        return this.path.equals(((FileEntry) obj).path);
    }

    /**
     * Walks one level up. Tree documents use the DocumentNode parent and give null at the tree
     * top. Other documents jump to the external storage root. Plain paths return the local root
     * entry when the parent is the local files folder, otherwise a new entry for the parent path.
     */
    public final FileEntry getParentEntry() {
        if (this.document) {
            if (this.treeDocument) {
                RequestBuilder parent = (RequestBuilder) treeDocument(getUri(), this.directory).parent;
                if (parent != null) {
                    return fromDocument(parent);
                }
                return null;
            }
            return createExternalRoot();
        }
        String parentPath = AppUtils.getParentPath(getFilePath());
        if (parentPath.equals(AppUtils.getLocalFilesDir())) {
            return createRoot();
        }
        return new FileEntry(parentPath);
    }

    /**
     * Looks up the type once and caches it in mimeType; when the lookup yields "", it returns the
     * broad category instead, without caching it.
     */
    @Override
    public final String getMimeType() {
        String type;
        if (!this.mimeType.equals("")) {
            type = this.mimeType;
        } else {
            type = helpers.AppUtils.getMimeType(this);
        }
        this.mimeType = type;
        return type.equals("") ? helpers.AppUtils.getMimeCategory(this) : type;
    }

    /**
     * forceDirectory makes the entry a directory even if nothing exists on disk. Directories keep
     * size -1. A missing file gives length 0 and modified time 0. Example: lastModified 5000 ms is
     * stored as 5.
     */
    public final void init(String filePath, String fileName, boolean forceDirectory) {
        boolean isDir;
        this.path = filePath;
        this.name = fileName;
        this.extension = AppUtils.getFileExtension(fileName);
        File file = new File(filePath);
        if (!forceDirectory && !file.isDirectory()) {
            isDir = false;
        } else {
            isDir = true;
        }
        this.directory = isDir;
        this.size = isDir ? -1L : file.length();
        this.modifiedTime = file.lastModified() / 1000;
        this.document = false;
        this.virtualDirectory = forceDirectory;
    }

    @Override
    public final boolean isVideo() {
        // Either a video/ MIME prefix or a known extension is enough; e.g. "CLIP.MOV" matches
        // through "mov".
        return this.mimeType.startsWith("video") || VIDEO_EXTENSIONS.contains(this.extension.toLowerCase());
    }

    @Override
    public final boolean isAudio() {
        return this.mimeType.startsWith("audio") || AUDIO_EXTENSIONS.contains(this.extension.toLowerCase());
    }

    /**
     * True only for plain paths under the app's local files folder; document entries never count.
     */
    public final boolean isInternalStorage() {
        return !this.document && this.path.startsWith(AppUtils.getLocalFilesDir());
    }

    @Override
    public final boolean isImage() {
        return this.mimeType.startsWith("image") || IMAGE_EXTENSIONS.contains(this.extension.toLowerCase());
    }

    /**
     * Decided by extension alone; the MIME type is not consulted.
     */
    public final boolean isTextFile() {
        return TEXT_EXTENSIONS.contains(this.extension.toLowerCase());
    }

    @Override
    public final boolean isMedia() {
        return isImage() || isVideo() || isAudio();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in this fixed order; audioMetadata and isRecentRoot are not included.
        parcel.writeString(this.name);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.relativePath);
        parcel.writeString(this.extension);
        parcel.writeString(this.path);
        parcel.writeLong(this.size);
        parcel.writeByte(this.directory ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.modifiedTime);
        parcel.writeByte(this.document ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.treeDocument ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.sortMode.type);
        parcel.writeByte(this.localRoot ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.virtualDirectory ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.externalRoot ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.pathUnresolved ? (byte) 1 : (byte) 0);
    }

    /**
     * Builds a document entry from a URI, display name, media store data path and length. Null
     * inputs become "". Before API 29 the name comes from the last segment of the data path, and a
     * missing data path marks the entry unresolved.
     */
    public FileEntry(Uri uri, String displayName, String dataPath, long length) {
        this.name = "";
        this.path = "";
        this.extension = "";
        this.mimeType = "";
        this.selected = false;
        this.size = -1L;
        this.modifiedTime = 0L;
        this.document = false;
        this.directory = false;
        this.treeDocument = false;
        this.virtualDirectory = false;
        this.externalRoot = false;
        this.localRoot = false;
        this.relativePath = "";
        this.pathUnresolved = false;
        this.audioMetadata = null;
        this.sortMode = Logger2.forFiles();
        this.path = uri != null ? uri.toString() : "";
        if (displayName == null) {
            displayName = "";
        }
        this.name = displayName;
        if (dataPath == null) {
            dataPath = "";
        }
        this.relativePath = dataPath;
        if (!AppHelpers.isAtLeastApi29()) {
            if (!this.relativePath.equals("")) {
                this.name = AppUtils.getFileName(this.relativePath);
            } else {
                this.pathUnresolved = true;
            }
        }
        this.size = length;
        this.document = true;
        // Reached only with an empty name, so the check below always falls to the else branch. The
        // base name is then Unknown_Name, and the extension is derived from the MIME type.
        if (this.name.equals("")) {
            String currentName = this.name;
            String resolvedName;
            if (currentName != null && !currentName.equals("") && !AppUtils.getFileExtension(this.name).equals("")) {
                resolvedName = this.name;
            } else {
                // No usable name: build one from the MIME type.
                Objects.toString(getUri());
                String nameSoFar = this.name;
                String baseName = (nameSoFar != null && !nameSoFar.equals("")) ? "" : "Unknown_Name";
                if (this.mimeType == null || this.mimeType.equals("")) {
                    // mimeType was reset to "" above, so the type is always looked up here.
                    this.mimeType = helpers.AppUtils.getMimeType(this);
                }
                resolvedName = helpers.AppUtils.getFileNameWithExtension(baseName, this.mimeType);
                this.pathUnresolved = true;
            }
            this.name = resolvedName;
        }
        // Recomputed last because the name may have changed above.
        this.extension = AppUtils.getFileExtension(this.name);
    }

    /**
     * Builds an entry from the summary returned by C_2.M. For files it also queries the media
     * store: on API 29+ through the media URI when one exists, otherwise through the document URI.
     * When that row has a non-empty data path, the media entry is returned instead. Its path is
     * then the queried URI, not the document URI. Every returned entry is marked treeDocument.
     */
    public static FileEntry fromDocument(DocumentNode documentNode) {
        FileSummary summary = C_2.M(documentNode);
        FileEntry fileEntry = new FileEntry(documentNode.getUri(), summary.displayName, "", summary.size);
        String summaryMimeType = summary.mimeType;
        if (summaryMimeType != null) {
            fileEntry.mimeType = summaryMimeType;
        }
        if (documentNode.isDirectory()) {
            fileEntry.directory = true;
        } else {
            Uri queryUri = documentNode.getUri();
            if (AppHelpers.isAtLeastApi29()) {
                try {
                    // Throws for URIs the media store does not know; the document URI is kept in
                    // that case.
                    Uri mediaUri = MediaStore.getMediaUri(App.instance.getApplicationContext(), queryUri);
                    if (mediaUri != null) {
                        queryUri = mediaUri;
                    }
                } catch (Exception e) {
                }
            }
            F3 columns = F3.a();
            Cursor cursor = null;
            FileEntry mediaEntry = null;
            try {
                cursor = App.instance.getApplicationContext().getContentResolver().query(queryUri, columns.b(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndexOrThrow((String) columns.b);
                    int sizeIndex = cursor.getColumnIndexOrThrow((String) columns.g_2);
                    int dateIndex = cursor.getColumnIndexOrThrow((String) columns.c);
                    int pathIndex = AppHelpers.isAtLeastApi29() ? cursor.getColumnIndexOrThrow((String) columns.j)
                            : cursor.getColumnIndexOrThrow((String) columns.k);
                    String displayName = cursor.getString(nameIndex);
                    long length = cursor.getLong(sizeIndex);
                    long modified = cursor.getLong(dateIndex);
                    String dataPath = cursor.getString(pathIndex);
                    mediaEntry = new FileEntry(queryUri, displayName, dataPath, length);
                    // Set after construction because the URI constructor leaves modifiedTime at 0.
                    mediaEntry.modifiedTime = modified;
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
            if (mediaEntry != null) {
                String mediaPath = mediaEntry.relativePath;
                // A media row without a data path adds nothing a path could be built from, so the
                // summary-based entry is used.
                if (mediaPath != null && !mediaPath.equals("")) {
                    mediaEntry.treeDocument = true;
                    return mediaEntry;
                }
            }
        }
        fileEntry.treeDocument = true;
        return fileEntry;
    }

    @Override
    public final List getChildren() {
        ArrayList arrayList = new ArrayList();
        if (this.directory) {
            if (!this.document) {
                File[] listFiles = new File(this.path).listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        arrayList.add(new FileEntry(file.getAbsolutePath()));
                    }
                }
            } else {
                RequestBuilder requestBuilder = (RequestBuilder) treeDocument(getUri(), this.directory);
                Objects.toString(getUri());
                AppHelpers.getCurrentTimeSeconds();
                Context context = requestBuilder.context;
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = requestBuilder.uri;
                Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
                ArrayList childUris = new ArrayList();
                Cursor cursor = null;
                try {
                    cursor = contentResolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
                    // A null cursor throws here and lands in the catch, leaving the child list
                    // empty.
                    while (cursor.moveToNext()) {
                        childUris.add(DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)));
                    }
                } catch (Exception e) {
                    Log.w("DocumentFile", "Failed query: " + e);
                } finally {
                    // Close quietly; only runtime failures are passed on.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (RuntimeException e) {
                            throw e;
                        } catch (Exception e) {
                        }
                    }
                }
                Uri[] uriArr = (Uri[]) childUris.toArray(new Uri[childUris.size()]);
                DocumentNode[] documentNodeArr = new DocumentNode[uriArr.length];
                for (int i = 0; i < uriArr.length; i++) {
                    // Each child node carries this folder's node as its parent, so getParentEntry
                    // can climb back from it.
                    documentNodeArr[i] = new RequestBuilder(requestBuilder, context, uriArr[i]);
                }
                AppHelpers.getCurrentTimeSeconds();
                for (DocumentNode documentNode : documentNodeArr) {
                    documentNode.getName();
                    FileEntry child = fromDocument(documentNode);
                    // Children with no modified time take the folder's own time, so time sorting
                    // still places them.
                    if (child.modifiedTime <= 0L) {
                        child.modifiedTime = this.modifiedTime;
                    }
                    arrayList.add(child);
                }
            }
        }
        return arrayList;
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public final boolean isDocument() {
        return this.document;
    }

    public final boolean isZipFile() {
        return this.name.toLowerCase().endsWith(".zip");
    }

    @Override
    public final Uri getUri() {
        // Documents store their URI string in path; plain paths are converted by C_2.I.
        if (this.document) {
            return Uri.parse(this.path);
        }
        return C_2.I(this.path);
    }

    @Override
    public final boolean isTreeDocument() {
        return this.treeDocument;
    }

    @Override
    public final long getSize() {
        // Unknown sizes are measured by reading the whole stream.
        if (!this.directory && (this.size == -1 || this.size == 0)) {
            this.size = 0L;
            // Reads in 16 MiB (16 × 1024 × 1024 bytes) chunks and adds each chunk's byte count to
            // size.
            byte[] buffer = new byte[16777216];
            // When the stream cannot be opened it is null, the first read throws and is caught,
            // and size stays 0.
            InputStream stream = openInputStream();
            try {
                System.currentTimeMillis();
                while (true) {
                    int read = stream.read(buffer, 0, 16777216);
                    if (read <= 0) {
                        break;
                    }
                    this.size += read;
                }
                AppUtils.formatFileSize(this.size);
                System.currentTimeMillis();
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }
        return this.size;
    }

    public final Uri getShareUri(LoadListener callback) {
        // Files in internal storage are shared in place. Others are first copied into a unique
        // name under files/sharing, and a failed copy leaves the path "".
        String sourceFile = getFilePath();
        if (!isInternalStorage()) {
            String joinPath = AppUtils.joinPath(App.instance.getApplicationContext().getFilesDir().getPath(), "sharing");
            AppUtils.ensureDirectory(joinPath);
            String generateUniqueName = AppUtils.generateUniqueName(joinPath, getName());
            sourceFile = AppUtils.copyWithProgress(this, new FileEntry(generateUniqueName), callback) ? generateUniqueName : "";
        }
        if (sourceFile != null) {
            File file = new File(sourceFile);
            try {
                // The FileProvider URI is built from the chosen file; any failure gives null.
                return FileProvider.d(App.instance.getApplicationContext(), file);
            } catch (Exception e) {
                e.getLocalizedMessage();
                return null;
            }
        }
        return null;
    }

    @Override
    public final InputStream openInputStream() {
        try {
            if (this.document) {
                return App.instance.getApplicationContext().getContentResolver().openInputStream(getUri());
            }
            return new FileInputStream(this.path);
        } catch (Exception e) {
            e.getLocalizedMessage();
            return null;
        }
    }

    /** File system path of the entry, or null when it cannot be resolved. */
    @Override
    public final String getFilePath() {
        if (!this.document) {
            return this.path;
        }
        if (this.localRoot) {
            return AppUtils.getLocalFilesDir();
        }
        if (this.pathUnresolved || this.relativePath.equals("")) {
            return null;
        }
        // Example: storage path /storage/emulated/0/Music and name song.mp3 are joined as
        // /storage/emulated/0/Music/song.mp3.
        return AppUtils.joinPath(getStoragePath(), this.name);
    }

    public final String getModifiedDate() {
        // Multiplies the stored seconds back to milliseconds and formats in the default time zone;
        // 0 or less gives "".
        return this.modifiedTime > 0 ? new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(this.modifiedTime * 1000)) : "";
    }

    @Override
    public final String getName() {
        // A plain folder under the local files folder whose normalized path has an empty last
        // segment shows the app's label instead of its name.
        if (!this.document && this.directory && this.path.startsWith(AppUtils.getLocalFilesDir())
                && AppUtils.getFileName(AppUtils.normalizePath(this.path, true)).equals("")) {
            return AppHelpers.getAppString(2131821079);
        }
        return this.name;
    }

    public final String getStoragePath() {
        // For plain files this is the parent folder. For documents it is built from relativePath,
        // and an empty relativePath gives "".
        if (!this.document) {
            return AppUtils.getParentPath(this.path);
        }
        if (!this.relativePath.equals("")) {
            // On API 29+ relativePath is relative and is joined to a storage root. Before that it
            // is the full data path, and its parent folder is used.
            if (AppHelpers.isAtLeastApi29()) {
                if (isInternalStorage()) {
                    return AppUtils.joinPath(AppUtils.getLocalFilesDir(), this.relativePath);
                }
                return AppUtils.joinPath(AppUtils.getExternalStoragePath(), this.relativePath);
            }
            return AppUtils.getParentPath(this.relativePath);
        }
        return "";
    }
}
