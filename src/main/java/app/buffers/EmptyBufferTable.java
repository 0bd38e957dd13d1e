package app.buffers;

import app.network3.StringDecoder;
import app.network3.NonNullConcurrentMap;

import java.nio.ByteBuffer;

public final class EmptyBufferTable {

  public final static NonNullConcurrentMap buffers =
      new NonNullConcurrentMap<>(0);

  public final static NonNullConcurrentMap fallbackBuffers =
      new NonNullConcurrentMap<>(0);

  static {
    synchronized (StringDecoder.class) {
      buffers.put(0, ByteBuffer.wrap(new byte[]{}));
      buffers.put(-1, ByteBuffer.wrap(new byte[]{}));
      buffers.put(1, ByteBuffer.wrap(new byte[]{}));
      buffers.put(-2, ByteBuffer.wrap(new byte[]{}));
      buffers.put(2, ByteBuffer.wrap(new byte[]{}));
      buffers.put(-3, ByteBuffer.wrap(new byte[]{}));
      buffers.put(3, ByteBuffer.wrap(new byte[]{}));
      buffers.put(-4, ByteBuffer.wrap(new byte[]{}));
      buffers.put(-5, ByteBuffer.wrap(new byte[]{}));
      buffers.put(-6, ByteBuffer.wrap(new byte[]{}));
      buffers.put(-7, ByteBuffer.wrap(new byte[]{}));
      buffers.put(-8, ByteBuffer.wrap(new byte[]{}));
      buffers.put(-9, ByteBuffer.wrap(new byte[]{}));
    }
  }

}
