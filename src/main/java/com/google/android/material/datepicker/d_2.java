/*
 * Rebuilds the app's model objects from parcels, choosing the reader by the kind fixed at
 * construction. Kind 3 and the default branch read a tagged layout: an object header gives the end
 * position, then each field carries an id and a size, so fields may come in any order and unknown
 * ids are skipped. Kinds 11 and 12 read bare values in a fixed sequence, and 13 passes the parcel
 * to ItemPosition's own constructor. newArray uses the same kind to pick the element type, so one
 * instance serves one type.
 */
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.files.model.AudioMetadata;
import app.files.model.FileEntry;
import app.log.Logger2;
import app.transfer4.ItemPosition;

import model.StringTriple;
import parcel.LabeledCount;

/**
 * Reads back the parcelables the app writes, one type per kind: 3 StringTriple, 11 AudioMetadata,
 * 12 FileEntry, 13 ItemPosition, 14 LabeledCount. Each reads the fields in the order its
 * writeToParcel writes them.
 */
public final class d_2 implements Parcelable.Creator {
    /**
     * Set once per instance; any value other than 3, 11, 12 or 13 reads and builds a LabeledCount,
     * 14 included.
     */
    private final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 3: {
                // Slots for field ids 1 to 3, so id 2 lands in strings[1]; an id that never
                // appears leaves its slot null.
                String[] strings = new String[3];
                int end = readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int id = header & 0xFFFF;
                    if (id >= 1 && id <= 3) {
                        readFieldSize(parcel, header);
                        strings[id - 1] = parcel.readString();
                    } else {
                        skipField(parcel, header);
                    }
                }
                // Jumping to the recorded end, rather than trusting the reads, leaves the parcel
                // at the next object even if a field was read short of its declared size.
                parcel.setDataPosition(end);
                return new StringTriple(strings[0], strings[1], strings[2]);
            }
            case 11: {
                AudioMetadata metadata = new AudioMetadata();
                metadata.title = parcel.readString();
                metadata.artist = parcel.readString();
                metadata.duration = parcel.readLong();
                // A flag byte comes before the album id: 0 means null, and any other value means a
                // long follows.
                metadata.albumId = parcel.readByte() == 0 ? null : parcel.readLong();
                metadata.filePath = parcel.readString();
                metadata.fileName = parcel.readString();
                metadata.hasTitle = parcel.readByte() != 0;
                return metadata;
            }
            case 12: {
                FileEntry entry = new FileEntry();
                entry.name = parcel.readString();
                entry.mimeType = parcel.readString();
                entry.relativePath = parcel.readString();
                entry.extension = parcel.readString();
                entry.path = parcel.readString();
                entry.size = parcel.readLong();
                // Booleans travel as single bytes, and any nonzero byte reads as true.
                entry.directory = parcel.readByte() != 0;
                entry.selected = parcel.readByte() != 0;
                entry.modifiedTime = parcel.readLong();
                entry.document = parcel.readByte() != 0;
                entry.treeDocument = parcel.readByte() != 0;
                // every sort kind the app makes carries 10 as its second value
                entry.sortMode = new Logger2(parcel.readInt(), 10);
                entry.localRoot = parcel.readByte() != 0;
                entry.virtualDirectory = parcel.readByte() != 0;
                entry.externalRoot = parcel.readByte() != 0;
                entry.pathUnresolved = parcel.readByte() != 0;
                return entry;
            }
            case 13:
                return new ItemPosition(parcel);
            default: {
                // Defaults kept when field 1 or 2 is absent: a null label and a count of 0.
                String label = null;
                int count = 0;
                int end = readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int id = header & 0xFFFF;
                    if (id == 1) {
                        readFieldSize(parcel, header);
                        label = parcel.readString();
                    } else if (id == 2) {
                        readFieldSize(parcel, header);
                        count = parcel.readInt();
                    } else {
                        skipField(parcel, header);
                    }
                }
                // As in kind 3, the position is forced to the object's end after the loop.
                parcel.setDataPosition(end);
                return new LabeledCount(label, count);
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 3:
                return new StringTriple[size];
            case 11:
                return new AudioMetadata[size];
            case 12:
                return new FileEntry[size];
            case 13:
                return new ItemPosition[size];
            default:
                return new LabeledCount[size];
        }
    }

    // A field header holds the id in its low 16 bits and the size in its high 16 bits, or all
    // ones there with the size in the next int.
    private static int readFieldSize(Parcel parcel, int header) {
        // For example, header 0x00080002 is id 2 with size 8, while 0xFFFF0001 is id 1 whose size
        // is read from the following int.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (header >>> 16) & 0xFFFF;
    }

    private static void skipField(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        // The size counts the payload after the header and any extended size int, which
        // readFieldSize has already consumed.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    // reads the object header written by beginHeader(parcel, 20293) and returns where the object
    // ends
    private static int readObjectEnd(Parcel parcel) {
        int header = parcel.readInt();
        int size = readFieldSize(parcel, header);
        // The size is read before the id check, so the position has already passed any extended
        // size int when the check runs.
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int start = parcel.dataPosition();
        int end = start + size;
        // With start 100 and size 40 the end is 140 and must not pass dataSize; end below start
        // catches a size that overflows int.
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }
}
