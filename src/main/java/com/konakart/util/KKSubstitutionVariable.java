package com.konakart.util;

/**
 * A ${name} variable found in a text, with the index of its dollar sign and of its closing brace.
 */
public class KKSubstitutionVariable
{
    /**
     * Both indexes point into the searched text, and the variable spans them inclusive. For
     * example, "${a}" at the start gives 0 and 3.
     */
    private final String name;

    private final int dollarIdx;

    private final int endCurlyIdx;

    /**
     * @param name
     * @param dollarIdx
     * @param endCurlyIdx
     */
    public KKSubstitutionVariable(String name, int dollarIdx, int endCurlyIdx)
    {
        this.name = name;
        this.dollarIdx = dollarIdx;
        this.endCurlyIdx = endCurlyIdx;
    }

    /**
     * @return the name between the braces
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return the index of the dollar sign
     */
    public int getDollarIdx()
    {
        return dollarIdx;
    }

    /**
     * @return the index of the closing brace
     */
    public int getEndCurlyIdx()
    {
        return endCurlyIdx;
    }
}
