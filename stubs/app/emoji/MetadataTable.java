// Stand-in for emoji2's FlatBuffers metadata table: where the table lies in its buffer.
package app.emoji;

public final class MetadataTable {
    public Object buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;
}
