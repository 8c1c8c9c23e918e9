/*
 * Checks QuadraticSolver's text output through both solve and soln. It uses x²−3x+2, whose real
 * roots are 2 and 1, and x²+2x+5, whose complex roots are −1±2i.
 */
package math.quadratic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuadraticSolverTest {

    @Test
    public void realRoots() {
        QuadraticSolver solver = new QuadraticSolver(1, -3, 2);
        assertEquals("2.0,  1.0", solver.solve());
        assertArrayEquals(new String[]{"2.0", "1.0"}, solver.soln());
    }

    @Test
    public void complexRoots() {
        QuadraticSolver solver = new QuadraticSolver(1, 2, 5);
        assertEquals("-1.0+2.0 i  ,\n-1.0-2.0 i ", solver.solve());
        assertArrayEquals(new String[]{"-1.0+2.0 i", "-1.0-2.0 i "}, solver.soln());
    }
}
