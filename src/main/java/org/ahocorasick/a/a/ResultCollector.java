package org.ahocorasick.a.a;

import java.util.ArrayList;
import java.util.List;

import org.ahocorasick.trie.Emit;
import org.ahocorasick.trie.handler.EmitHandler;

public class ResultCollector implements EmitHandler
{
    /**
     * Matches are kept in the order emit() receives them, and getMatches returns this same list
     * rather than a copy.
     */
    private List<Emit> matches = new ArrayList<Emit>();
    
    /**
     * 获取结果集
     */
    public List<Emit> getMatches()
    {
        return matches;
    }
    
    @Override
    public boolean emit(Emit match)
    {
        matches.add(match);
        return true;
    }
}
