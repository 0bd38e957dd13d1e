/*
 * Converts a resource of type Z into a resource of type R, given the load options.
 */
package app.transcode;

import app.load.Options;

import com.bumptech.glide.load.engine.u_2;

public abstract interface ResourceTranscoder<Z, R>
{
  public abstract u_2<R> transcode(u_2<Z> resource, Options options);
}
