/*
 * Fits p(x) = q·x² + l·x + b through the samples p(-1)=a, p(0)=b and p(1)=c, then stores its
 * vertex, concavity, real roots and how many roots fall in [-1, 1]. E.g. a=1, b=-1, c=1 gives q=2,
 * l=0, vertex (0, -1), discriminant 8 and roots ±0.707, so rootCount is 2.
 */
package unnamed;

public final class QuadraticSolver {
  public final double lowerRoot;

  public final double upperRoot;

  public final double vertexX;

  public final double vertexY;

  public final boolean concaveDown;

  // Number of roots lying within [-1, 1].
  public final int rootCount;

  public QuadraticSolver(double a, double b, double c) {
    double quadraticCoefficient = (c + a) * 0.5-b;
    double linearCoefficient = (c - a) * 0.5;
    this.vertexX = -linearCoefficient / (2.0 * quadraticCoefficient);
    this.vertexY = (quadraticCoefficient * this.vertexX + linearCoefficient) * this.vertexX + b;
    int count = 0;
    this.concaveDown = (quadraticCoefficient < 0.0);
    double discriminant = linearCoefficient * linearCoefficient-4.0 * quadraticCoefficient * b;
    if (discriminant >= 0.0) {
      double halfWidth = Math.sqrt(discriminant) * 0.5 / Math.abs(quadraticCoefficient);

      this.lowerRoot = this.vertexX - halfWidth;
      this.upperRoot = this.vertexX + halfWidth;
      if (Math.abs(this.lowerRoot) <= 1.0)
        count = 1;
      if (Math.abs(this.upperRoot) <= 1.0)
        count++;
    } else {
      // A negative discriminant leaves both roots NaN and rootCount 0.
      this.lowerRoot = Double.NaN;
      this.upperRoot = Double.NaN;
    }
    this.rootCount = count;
  }
}
