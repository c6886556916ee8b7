/*
 * Forwards an input, together with three fixed dependencies, to one of two static handlers in sj1,
 * chosen by an index set at construction.
 */
package unnamed;

public final class DualDispatcher implements AddressCallback {
  public final byte index;
  public final yads.yj1 firstDep;
  public final yads.oj1 secondDep;
  public final yads.qy1 thirdDep;

  public DualDispatcher(yads.yj1 firstDep, yads.oj1 secondDep, yads.qy1 thirdDep, byte index) {
    this.index = index;
    this.firstDep = firstDep;
    this.secondDep = secondDep;
    this.thirdDep = thirdDep;
  }

  @Override
  public final Object invoke(Object input) {
    byte index = this.index;
    yads.qy1 thirdDep = this.thirdDep;
    yads.oj1 secondDep = this.secondDep;
    yads.yj1 firstDep = this.firstDep;
    switch (index) {
      case 0:
        return yads.sj1.a(firstDep, secondDep, thirdDep, input);
      // Every index other than 0 goes to b, so only 0 selects a.
      default:
        return yads.sj1.b(firstDep, secondDep, thirdDep, input);
    }
  }
}
