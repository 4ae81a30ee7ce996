// Stand-in for the host.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;

/**
 * Wraps a Netty ByteBuf instead of extending ByteBuf as Minecraft's class does, so only the
 * methods shown here exist.
 */
public class FriendlyByteBuf {
  private final ByteBuf source;

  public FriendlyByteBuf(ByteBuf source) { this.source = source; }
  public void writeInt(int v) { source.writeInt(v); }
  public int readInt() { return source.readInt(); }
  public void writeLong(long v) { source.writeLong(v); }
  public long readLong() { return source.readLong(); }
  public void writeFloat(float v) { source.writeFloat(v); }
  public float readFloat() { return source.readFloat(); }
  public void writeDouble(double v) { source.writeDouble(v); }
  public double readDouble() { return source.readDouble(); }
  public void writeBoolean(boolean v) { source.writeBoolean(v); }
  public boolean readBoolean() { return source.readBoolean(); }
  public void writeByte(int v) { source.writeByte(v); }
  public byte readByte() { return source.readByte(); }
  public int readableBytes() { return source.readableBytes(); }
  public boolean release() { return source.release(); }

  public void writeVarInt(int v) { while ((v & ~0x7F) != 0) { source.writeByte(v & 0x7F | 0x80); v >>>= 7; } source.writeByte(v); }
  public int readVarInt() {
    int v = 0, shift = 0; byte b;
    do { if (shift > 28) throw new IllegalArgumentException("VarInt too big"); b = source.readByte(); v |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0);
    return v;
  }
  public void writeUtf(String s) { writeUtf(s, Short.MAX_VALUE); }
  public void writeUtf(String s, int max) {
    if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
    byte[] b = s.getBytes(StandardCharsets.UTF_8); writeVarInt(b.length); source.writeBytes(b);
  }
  public String readUtf() { return readUtf(Short.MAX_VALUE); }
  /**
   * Checks the length only after reading the bytes, and throws IllegalArgumentException; Minecraft
   * first rejects a byte count above max times three and throws DecoderException.
   */
  public String readUtf(int max) {
    byte[] b = new byte[readVarInt()]; source.readBytes(b);
    String s = new String(b, StandardCharsets.UTF_8);
    if (s.length() > max) throw new IllegalArgumentException("The received string is longer than " + max);
    return s;
  }
  public void writeBlockPos(BlockPos p) { writeLong(p.asLong()); }
  public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
  public void writeEnum(Enum<?> e) { writeVarInt(e.ordinal()); }
  public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }

  /** Writes each entry with a type byte: 1 boolean, 2 int, 3 long, 4 float, 5 double, 6 string, 7 long array, 8 compound. */
  public void writeNbt(CompoundTag tag) {
    writeVarInt(tag.size());
    for (String k : tag.keySet()) {
      writeUtf(k);
      switch (tag.get(k)) {
        case Boolean b -> { writeByte(1); writeBoolean(b); }
        case Integer i -> { writeByte(2); writeInt(i); }
        case Long l -> { writeByte(3); writeLong(l); }
        case Float f -> { writeByte(4); writeFloat(f); }
        case Double d -> { writeByte(5); writeDouble(d); }
        case String s -> { writeByte(6); writeUtf(s); }
        case long[] a -> { writeByte(7); writeVarInt(a.length); for (long l : a) writeLong(l); }
        case CompoundTag c -> { writeByte(8); writeNbt(c); }
        default -> throw new IllegalArgumentException("Unsupported tag value " + tag.get(k));
      }
    }
  }
  public CompoundTag readNbt() {
    CompoundTag tag = new CompoundTag();
    for (int n = readVarInt(); n > 0; n--) {
      String k = readUtf();
      switch (readByte()) {
        case 1 -> tag.putBoolean(k, readBoolean());
        case 2 -> tag.putInt(k, readInt());
        case 3 -> tag.putLong(k, readLong());
        case 4 -> tag.putFloat(k, readFloat());
        case 5 -> tag.putDouble(k, readDouble());
        case 6 -> tag.putString(k, readUtf());
        case 7 -> { long[] a = new long[readVarInt()]; for (int i = 0; i < a.length; i++) a[i] = readLong(); tag.putLongArray(k, a); }
        case 8 -> tag.put(k, (Tag) readNbt());
        default -> throw new IllegalArgumentException("Bad tag type");
      }
    }
    return tag;
  }
}
