/*
 * Hands out increasing numbers from memory: one counter per element id plus one global counter,
 * none persisted, so every restart begins again at 1.
 */
package com.beldalin.e.basic.data.service.impl;

import com.beldalin.e.basic.data.service.SequenceService;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 内存中的序列号生产服务,线程安全
 */
public class SequenceServiceImpl implements SequenceService {

    private final ConcurrentMap<String, AtomicLong> sequences = new ConcurrentHashMap<String, AtomicLong>();

    private final AtomicLong globalSequence = new AtomicLong();

    @Override
    public long getNextSequenceNum(String elementId) {
        // computeIfAbsent creates each key's counter atomically, so the first call for an id
        // returns 1 even under concurrent calls; a null id throws NullPointerException in
        // ConcurrentHashMap.
        return sequences.computeIfAbsent(elementId, key -> new AtomicLong()).incrementAndGet();
    }

    @Override
    public long getNextSequenceNum() {
        return globalSequence.incrementAndGet();
    }
}
