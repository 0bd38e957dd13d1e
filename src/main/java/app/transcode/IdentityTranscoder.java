/*
 * Transcoder that returns its input resource as is, for when the resource type already satisfies
 * the requested type.
 */
package app.transcode;

import app.load.Options;

import com.bumptech.glide.load.engine.u_2;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    /**
     * One shared instance serves every type pair, since transcode keeps no state.
     */
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Override
    public final u_2<Z> transcode(u_2<Z> resource, Options options) {
        return resource;
    }
}
