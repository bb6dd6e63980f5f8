// Stand-in for Fresco's native memory pool (com.facebook.fresco:memory-type-native), whose chunks
// live in memory that libimagepipeline.so allocates: that library is built for Android alone and
// the host cannot load it, so no fetched image would ever reach the decoder. The pipeline asks for
// this pool by name; here its chunks are Fresco's own Java buffers (BufferMemoryChunk).
package com.facebook.imagepipeline.memory

import com.facebook.common.memory.MemoryTrimmableRegistry

class NativeMemoryChunkPool(registry: MemoryTrimmableRegistry, params: PoolParams, tracker: PoolStatsTracker) :
    BufferMemoryChunkPool(registry, params, tracker)
