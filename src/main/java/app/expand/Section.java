/*
 * Holds one section's header adapter position, the number of data items under it and whether those
 * items are shown. A new section starts expanded with zero items until buildSections sets its
 * count.
 */
package app.expand;

class Section {

  private int position;
  private int itemCount;
  private boolean expanded;

  Section(int position) {
    this.position = position;
    this.expanded = true;
    this.itemCount = 0;
  }

  int getPosition() {
    return position;
  }

  int getItemCount() {
    return itemCount;
  }

  void setItemCount(int itemCount) {
    this.itemCount = itemCount;
  }

  void setPosition(int position) {
    this.position = position;
  }

  boolean isExpanded() {
    return expanded;
  }

  void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }
}
