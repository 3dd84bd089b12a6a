package org.ahocorasick.a.a;

import org.ahocorasick.a.a_2;

/**
 * Receives each keyword match a search finds.
 */
public interface b {
    void a(a_2 match);
}
