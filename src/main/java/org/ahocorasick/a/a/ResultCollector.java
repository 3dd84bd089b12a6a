package org.ahocorasick.a.a;

import java.util.ArrayList;
import java.util.List;

import org.ahocorasick.a.a_2;

public class ResultCollector implements b
{
    /**
     * Matches are kept in the order a() receives them, and getMatches returns this same list
     * rather than a copy.
     */
    private List<a_2> matches = new ArrayList<a_2>();
    
    /**
     * 获取结果集
     */
    public List<a_2> getMatches()
    {
        return matches;
    }
    
    @Override
    public void a(a_2 match)
    {
        matches.add(match);
    }
}
