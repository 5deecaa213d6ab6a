/*
 * Finishes the map activity reached through its add handler; posted one second after a successful
 * fence add.
 */
package cn.obterel.scard.activity;

class ElectronicFenceMapAddFinishRunnable implements Runnable {
  final ElectronicFenceMapAddHandler parent;

  ElectronicFenceMapAddFinishRunnable(
      final ElectronicFenceMapAddHandler parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.finish();
  }
}
