/*
 * Turns a flat list of data items into RecyclerView rows with a header row before each run of
 * items, and lets each run be collapsed or expanded. buildSections walks the data once and asks
 * the subclass where each run ends. It records each header's adapter position and child count in a
 * SectionManager. Every adapter callback then maps a position through that manager to either a
 * header bind or a child bind. View type -1 is reserved for headers, so child view types must
 * differ from it. buildSections runs from onAttachedToRecyclerView.
 */
package app.expand;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ExpandableAdapter<SH extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private SectionManager sectionManager = new SectionManager();

  /**
   * Clearing first means a rebuild after data changes does not add new sections on top of old
   * ones. Example: getDataCount() is 5 and isSectionEnd(1) is true. Headers land at 0 and 3, the
   * first section gets 2 items and the last gets the remaining 3, for 7 rows in all.
   */
  void buildSections() {
    sectionManager.clear();
    // Returning here skips the final getLastSection call, which needs at least one section to
    // exist.
    if (getDataCount() == 0) {
      return;
    }

    sectionManager.addSection(new Section(0));
    int remain = getDataCount();
    // Starts at 1 because isSectionEnd(i - 1) asks whether the previous data item closed its
    // section. The last item is never tested, since it always closes the final section.
    for (int i = 1; i < getDataCount(); i++) {
      if (isSectionEnd(i - 1)) {
        // every section header already added shifts the adapter position by one
        Section section = new Section(sectionManager.getSections().size() + i);

        // The gap between two header positions, minus the header row itself, is the child count of
        // the section just closed.
        int sectionItemCount = section.getPosition() - sectionManager.getLastSection().getPosition() - 1;
        sectionManager.getLastSection().setItemCount(sectionItemCount);
        sectionManager.addSection(section);
        remain -= sectionItemCount;
      }
    }

    // Whatever items were not counted by earlier sections belong to the final one.
    sectionManager.getLastSection().setItemCount(remain);
  }

  public abstract void onBindChildViewHolder(VH holder, int sectionIndex);

  public abstract void onBindSectionViewHolder(SH holder, int sectionIndex);

  public abstract VH onCreateChildViewHolder(ViewGroup parent, int viewType);

  public abstract SH onCreateSectionViewHolder(ViewGroup parent, int viewType);

  public abstract int getDataCount();

  public abstract int getChildViewType(int sectionIndex);

  public abstract boolean isSectionEnd(int position);

  /**
   * Total count of section + data
   */
  @Override
  public final int getItemCount() {
    return sectionManager.getItemCount();
  }

  @Override
  public final int getItemViewType(int position) {
    // Header rows report -1. Child rows ask the subclass for a type, using the child index mapped
    // by the manager. A child type of -1 is rejected because onCreateViewHolder would route it to
    // the header factory.
    if (sectionManager.isSection(position)) {
      return -1;
    }
    int viewType = getChildViewType(sectionManager.getChildPosition(position));
    if (viewType == -1) {
      throw new IllegalStateException(
          "wrong view type = " + viewType + " at position = " + position + " . It's reserved for subheader view type");
    }
    return viewType;
  }

  /**
   * The header is notified as changed so it can redraw its collapsed state. Then exactly the
   * number of rows the manager reports hidden are removed, starting just below the header.
   * Collapsing an already collapsed section does nothing.
   */
  public final void collapseSection(int sectionIndex) {
    if (!isSectionExpanded(sectionIndex)) {
      return;
    }
    int sectionPosition = sectionManager.getSection(sectionIndex).getPosition();

    notifyItemChanged(sectionPosition);

    int removedItemCount = sectionManager.collapseSection(sectionIndex);
    notifyItemRangeRemoved(sectionPosition + 1, removedItemCount);
  }

  /**
   * Mirror of collapseSection: the inserted range starts directly below the header, and its length
   * comes from the manager.
   */
  public final void expandSection(int sectionIndex) {
    if (isSectionExpanded(sectionIndex)) {
      return;
    }
    int sectionPosition = sectionManager.getSection(sectionIndex).getPosition();

    notifyItemChanged(sectionPosition);

    int insertedItemCount = sectionManager.expandSection(sectionIndex);
    notifyItemRangeInserted(sectionPosition + 1, insertedItemCount);
  }

  public final int getSectionCount() {
    return sectionManager.getSectionCount();
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    buildSections();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The casts target the type parameters the bind callbacks expect. They rely on
    // onCreateViewHolder having built a section holder for every -1 view type.
    if (sectionManager.isSection(position)) {
      onBindSectionViewHolder((SH) holder, sectionManager.getSectionPosition(position));
    } else {
      onBindChildViewHolder((VH) holder, sectionManager.getChildPosition(position));
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return (viewType == -1) ? onCreateSectionViewHolder(parent, viewType)
        : onCreateChildViewHolder(parent, viewType);
  }

  /**
   * Get section index.
   */
  public final int getSectionIndex(int position) {
    // Bounds are checked against the combined header and child count, so valid inputs cover every
    // header row and every child row.
    if (position < 0 || position >= getItemCount()) {
      throw new IndexOutOfBoundsException("adapterPosition: " + position + ", itemCount: " + getItemCount());
    }
    return sectionManager.getSectionIndex(position);
  }

  public final boolean isSectionExpanded(int sectionIndex) {
    // Rejects indexes outside 0 to getSectionCount() - 1. collapseSection and expandSection call
    // this first, so a bad index throws before the manager is touched.
    if (sectionIndex < 0 || sectionIndex >= getSectionCount()) {
      throw new IndexOutOfBoundsException(
          "sectionIndex: " + sectionIndex + ", sectionCount: " + getSectionCount());
    }
    return sectionManager.isSectionExpanded(sectionIndex);
  }

}
