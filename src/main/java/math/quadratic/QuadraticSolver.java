/*
 * Finds the two roots of a·x²+b·x+c=0 from three mutable coefficients and returns them as text.
 * Both solve and soln recompute from the current fields on every call. A negative discriminant
 * gives conjugate complex roots written as "re+im i".
 */
package math.quadratic;

public class QuadraticSolver{
  private double a,b,c;

  public QuadraticSolver(double ca,double cb,double cc){
    a=ca;
    b=cb;
    c=cc;
  }

  public void setA(double ca){
      a=ca;
  }

  public double getA()
  {
      return a;
  }

  public void setB(double cb)
  {
      b=cb;
  }

  public double getB()
  {
      return b;
  }

  public void setC(double cc)
  {
      c=cc;
  }

  public double getC()
  {
      return c;
  }

  public String solve(){
    String ans = "";
    // The discriminant b²-4ac chooses the branch. For 3,-9,6 it is 81-72=9, so the roots are
    // 1.5±0.5, giving "2.0,  1.0".
    if (Math.pow(b,2)-4*a*c >= 0){
      ans = String.valueOf(-b/(2*a)+Math.sqrt(Math.pow(b,2)-4*a*c)/(2*a)) + ",  " + String.valueOf(-b/(2*a)-Math.sqrt(Math.pow(b,2)-4*a*c)/(2*a));
    }
    else if (Math.pow(b,2)-4*a*c < 0){
      // Complex roots are separated by a line break here, unlike the real case.
      ans = String.valueOf(-b/(2*a)) + "+" + String.valueOf(Math.sqrt(4*a*c-Math.pow(b,2))/(2*a)) + " i" + "  ,\n" + String.valueOf(-b/(2*a)) + "-" + String.valueOf(Math.sqrt(4*a*c-Math.pow(b,2))/(2*a)) + " i ";
    }

    // When a is negative the imaginary part prints negative, so "+-" and "--" collapse to a single
    // sign.
    ans = ans.replace("+-","-");
    ans = ans.replace("-+","-");
    ans = ans.replace("--","+");
    return ans;
  }

  public String[] soln(){
    String[] ans = new String[2];
    if (Math.pow(b,2)-4*a*c >= 0){
      ans[0] = String.valueOf(-b/(2*a)+Math.sqrt(Math.pow(b,2)-4*a*c)/(2*a));
      ans[1] = String.valueOf(-b/(2*a)-Math.sqrt(Math.pow(b,2)-4*a*c)/(2*a));
    }
    else if (Math.pow(b,2)-4*a*c < 0){
      ans[0] = String.valueOf(-b/(2*a)) + "+" + String.valueOf(Math.sqrt(4*a*c-Math.pow(b,2))/(2*a)) + " i";
      ans[1] = String.valueOf(-b/(2*a)) + "-" + String.valueOf(Math.sqrt(4*a*c-Math.pow(b,2))/(2*a)) + " i ";
    }
    ans[0] = ans[0].replace("+-","-");
    ans[0] = ans[0].replace("-+","-");
    ans[0] = ans[0].replace("--","+");
    ans[1] = ans[1].replace("+-","-");
    ans[1] = ans[1].replace("-+","-");
    ans[1] = ans[1].replace("--","+");
    return ans;
  }

  @Override
  public String toString() {
    return a+"x\u00b2"  + "+" + b + "x" + "+" + c + "=0";
  } //converts values of a,b and c to a readable string

  public static void main(String[] ss){
    QuadraticSolver test = new QuadraticSolver(3,-9,6);
    // Prints "2.0, 1.0".
    System.out.println(test.soln()[0] + ", " + test.soln()[1]);
    System.out.println(test);
  }
}
