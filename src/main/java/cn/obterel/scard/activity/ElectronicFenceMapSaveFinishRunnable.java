/*
 * Finishes the map activity reached through its save handler; posted one second after a successful
 * save.
 */
package cn.obterel.scard.activity;

class ElectronicFenceMapSaveFinishRunnable implements Runnable {
  final ElectronicFenceMapSaveHandler parent;

  ElectronicFenceMapSaveFinishRunnable(
      final ElectronicFenceMapSaveHandler parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.finish();
  }
}
