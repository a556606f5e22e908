/*
 * Tracks each section's header position in a flat adapter list. Expanding or collapsing a section
 * shifts the stored header positions of every later section. Position lookups scan those headers
 * in list order, so sections must be added in ascending position order.
 */
package app.expand;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the sections of an ExpandableAdapter in order. A section's position is its header's adapter
 * position; a collapsed section hides its items, so the sections after it move up.
 */
class SectionManager {

  private final List<Section> sections = new ArrayList<>();

  void clear() {
    sections.clear();
  }

  void addSection(Section section) {
    sections.add(section);
  }

  List<Section> getSections() {
    return sections;
  }

  Section getSection(int sectionIndex) {
    return sections.get(sectionIndex);
  }

  /**
   * Needs at least one section, since an empty list makes get(-1) throw.
   */
  Section getLastSection() {
    return sections.get(sections.size() - 1);
  }

  int getSectionCount() {
    return sections.size();
  }

  /**
   * Headers plus the items of the expanded sections.
   */
  int getItemCount() {
    // Starts with one row per header; for example, two sections of 3 and 2 items with only the
    // first expanded give 2 + 3 = 5.
    int count = sections.size();
    for (Section section : sections) {
      if (section.isExpanded()) {
        count += section.getItemCount();
      }
    }
    return count;
  }

  boolean isSection(int position) {
    for (Section section : sections) {
      if (section.getPosition() == position) {
        return true;
      }
    }
    return false;
  }

  boolean isSectionExpanded(int sectionIndex) {
    return sections.get(sectionIndex).isExpanded();
  }

  /**
   * Index of the section whose header is at or before the adapter position.
   */
  int getSectionIndex(int position) {
    int index = 0;
    // The loop stops at the first header past the position: with headers at 0, 4 and 7, position 5
    // gives 1. No sections, or a position before the first header, gives 0.
    for (int i = 0; i < sections.size() && sections.get(i).getPosition() <= position; i++) {
      index = i;
    }
    return index;
  }

  /**
   * Index of the section whose header is at the adapter position.
   */
  int getSectionPosition(int position) {
    return getSectionIndex(position);
  }

  /**
   * Data index of the item at the adapter position: the items of all earlier sections, expanded
   * or not, come before it.
   */
  int getChildPosition(int position) {
    int sectionIndex = getSectionIndex(position);
    // The minus one skips the header row. Example: section 0 at 0 with 3 items and section 1 at 4;
    // position 5 gives 5 - 4 - 1 = 0, plus 3, so 3.
    int childPosition = position - sections.get(sectionIndex).getPosition() - 1;
    for (int i = 0; i < sectionIndex; i++) {
      childPosition += sections.get(i).getItemCount();
    }
    return childPosition;
  }

  /**
   * Returns the number of items hidden.
   */
  int collapseSection(int sectionIndex) {
    return setExpanded(sectionIndex, false);
  }

  /**
   * Returns the number of items shown.
   */
  int expandSection(int sectionIndex) {
    return setExpanded(sectionIndex, true);
  }

  private int setExpanded(int sectionIndex, boolean expanded) {
    Section section = sections.get(sectionIndex);
    section.setExpanded(expanded);
    int itemCount = section.getItemCount();
    // The shift is applied even when the state did not change, so this is to be called only on a
    // real switch between expanded and collapsed.
    int shift = expanded ? itemCount : -itemCount;
    for (int i = sectionIndex + 1; i < sections.size(); i++) {
      sections.get(i).setPosition(sections.get(i).getPosition() + shift);
    }
    return itemCount;
  }
}
