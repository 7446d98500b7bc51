/*
 * Stand-in for the map SDK's search client: it keeps the last answer it was handed.
 */
package com.tencent.lbssearch;

public class TencentSearch {
    public String lastAnswer;

    public static void a(TencentSearch search, String answer) {
        search.lastAnswer = answer;
    }
}
