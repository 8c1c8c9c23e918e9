/* Stand-in for ParserNG's Android MathExpression: hands the work to ParserNG's parser.MathExpression. */
package com.itis.libs.parserng.android.expressParser;

public class MathExpression {

    private final parser.MathExpression mExpression;

    public MathExpression(String expression) {
        mExpression = new parser.MathExpression(expression);
    }

    /** The value of the expression, as text. */
    public String solve() {
        return mExpression.solve();
    }
}
