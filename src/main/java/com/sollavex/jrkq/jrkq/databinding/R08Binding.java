/*
 * Binds a view tree with a ConstraintLayout root to one object that holds a typed, non-null
 * reference to each of forty child views, so callers reach them without repeated lookups. inflate
 * builds the tree from a layout resource, optionally attaches it to a parent, and then hands the
 * new root to bind. bind looks up each child by id in a fixed order, stops at the first one that
 * is absent and throws a NullPointerException that names that id. Only when every lookup succeeds
 * does it call the private constructor, which stores each view in a final field; getRoot returns
 * the top of the tree.
 */
package com.sollavex.jrkq.jrkq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollavex.jrkq.common.widget.PointsView;
import com.sollavex.jrkq.common.widget.RecordDetails;
import com.sollavex.jrkq.common.widget.Selector;
import com.sollavex.jrkq.common.widget.SelectorView;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.widget.PeriodResultView;
import com.sollavex.jrkq.widget.PowerTextView;
import com.sollavex.jrkq.widget.RangeSeekBar;
import com.sollavex.jrkq.widget.TextArrayLineView;

/**
 * Every public field is final and is checked for null by bind before the constructor runs, so
 * holders can use any of them without null checks for as long as they keep the binding.
 */
public final class R08Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its static
   * type is ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two dividers and the three separators are held as plain View, so only View methods apply
   * to them without a further cast.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * The PowerTextView fields get their type from the variable they are assigned to in bind, so a
   * view with this id but of another class fails there, not when the field is used.
   */
  @NonNull
  public final PowerTextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The twelve PointsView fields are numbered first to twelfth in the order bind looks them up,
   * and the eight PowerTextView value fields follow that same rule.
   */
  @NonNull
  public final PointsView pointsFirst;

  @NonNull
  public final PointsView pointsSecond;

  @NonNull
  public final PointsView pointsThird;

  @NonNull
  public final PowerTextView valueText;

  @NonNull
  public final PointsView pointsFourth;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final PointsView pointsFifth;

  @NonNull
  public final View separatorTwo;

  /**
   * The three RecordDetails fields are numbered in lookup order, like the other numbered groups.
   */
  @NonNull
  public final RecordDetails detailsFirst;

  @NonNull
  public final PointsView pointsSixth;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final PointsView pointsSeventh;

  @NonNull
  public final PointsView pointsEighth;

  @NonNull
  public final PointsView pointsNinth;

  @NonNull
  public final RecordDetails detailsSecond;

  @NonNull
  public final PowerTextView valueTextSecond;

  /**
   * The three SelectorView fields are a separate type from the single Selector field declared near
   * the end; they are not interchangeable.
   */
  @NonNull
  public final SelectorView selectorFirst;

  @NonNull
  public final RecordDetails detailsThird;

  @NonNull
  public final SelectorView selectorSecond;

  @NonNull
  public final PointsView pointsTenth;

  @NonNull
  public final PowerTextView valueTextThird;

  @NonNull
  public final PointsView pointsEleventh;

  @NonNull
  public final PowerTextView valueTextFourth;

  @NonNull
  public final PointsView pointsTwelfth;

  @NonNull
  public final PowerTextView valueTextFifth;

  /**
   * The two PeriodResultView fields are numbered in the order of their lookups in bind.
   */
  @NonNull
  public final PeriodResultView periodResultFirst;

  @NonNull
  public final PowerTextView valueTextSixth;

  @NonNull
  public final PowerTextView valueTextSeventh;

  @NonNull
  public final SelectorView selectorThird;

  @NonNull
  public final PeriodResultView periodResultSecond;

  /**
   * The two labels are plain TextView, unlike the PowerTextView value fields, so only TextView
   * methods apply to them.
   */
  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  /**
   * The TextArrayLineView, RangeSeekBar and Selector fields each occur once in the layout binding,
   * so they carry no ordinal in their names.
   */
  @NonNull
  public final TextArrayLineView textArrayLine;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final Selector selector;

  @NonNull
  public final PowerTextView valueTextEighth;

  /**
   * Private, so the only caller is bind, which has already checked every argument; the constructor
   * stores references and does nothing else.
   */
  private R08Binding(@NonNull ConstraintLayout rootView, @NonNull View dividerTop,
      @NonNull View dividerBottom, @NonNull PowerTextView titleText,
      @NonNull TextView subtitleText, @NonNull PointsView pointsFirst,
      @NonNull PointsView pointsSecond, @NonNull PointsView pointsThird,
      @NonNull PowerTextView valueText, @NonNull PointsView pointsFourth,
      @NonNull View separatorOne, @NonNull PointsView pointsFifth, @NonNull View separatorTwo,
      @NonNull RecordDetails detailsFirst, @NonNull PointsView pointsSixth,
      @NonNull View separatorThree, @NonNull PointsView pointsSeventh,
      @NonNull PointsView pointsEighth, @NonNull PointsView pointsNinth,
      @NonNull RecordDetails detailsSecond, @NonNull PowerTextView valueTextSecond,
      @NonNull SelectorView selectorFirst, @NonNull RecordDetails detailsThird,
      @NonNull SelectorView selectorSecond, @NonNull PointsView pointsTenth,
      @NonNull PowerTextView valueTextThird, @NonNull PointsView pointsEleventh,
      @NonNull PowerTextView valueTextFourth, @NonNull PointsView pointsTwelfth,
      @NonNull PowerTextView valueTextFifth, @NonNull PeriodResultView periodResultFirst,
      @NonNull PowerTextView valueTextSixth, @NonNull PowerTextView valueTextSeventh,
      @NonNull SelectorView selectorThird, @NonNull PeriodResultView periodResultSecond,
      @NonNull TextView labelFirst, @NonNull TextView labelSecond,
      @NonNull TextArrayLineView textArrayLine, @NonNull RangeSeekBar rangeSeekBar,
      @NonNull Selector selector, @NonNull PowerTextView valueTextEighth) {
    // Assignment order mirrors the parameter list; because many parameters share a type, swapping
    // two of them in bind's call would still compile but would bind the wrong views to fields.
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pointsFirst = pointsFirst;
    this.pointsSecond = pointsSecond;
    this.pointsThird = pointsThird;
    this.valueText = valueText;
    this.pointsFourth = pointsFourth;
    this.separatorOne = separatorOne;
    this.pointsFifth = pointsFifth;
    this.separatorTwo = separatorTwo;
    this.detailsFirst = detailsFirst;
    this.pointsSixth = pointsSixth;
    this.separatorThree = separatorThree;
    this.pointsSeventh = pointsSeventh;
    this.pointsEighth = pointsEighth;
    this.pointsNinth = pointsNinth;
    this.detailsSecond = detailsSecond;
    this.valueTextSecond = valueTextSecond;
    this.selectorFirst = selectorFirst;
    this.detailsThird = detailsThird;
    this.selectorSecond = selectorSecond;
    this.pointsTenth = pointsTenth;
    this.valueTextThird = valueTextThird;
    this.pointsEleventh = pointsEleventh;
    this.valueTextFourth = valueTextFourth;
    this.pointsTwelfth = pointsTwelfth;
    this.valueTextFifth = valueTextFifth;
    this.periodResultFirst = periodResultFirst;
    this.valueTextSixth = valueTextSixth;
    this.valueTextSeventh = valueTextSeventh;
    this.selectorThird = selectorThird;
    this.periodResultSecond = periodResultSecond;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.textArrayLine = textArrayLine;
    this.rangeSeekBar = rangeSeekBar;
    this.selector = selector;
    this.valueTextEighth = valueTextEighth;
  }

  /**
   * Returns the same object that bind received and cast, not a copy, so changes made through it
   * show in the bound views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent is dereferenced, so it must be non-null in that case; when
   * false, parent may be null.
   */
  @NonNull
  public static R08Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the parent out of the tree and makes inflate return the layout's own
    // root instead of the parent; the parent is used only for the layout parameters.
    View root = inflater.inflate(R.layout.r08, parent, false);
    if (attachToParent) {
      // Attaching is done by addView after inflation, so the value handed to bind is the inflated
      // root either way.
      parent.addView(root);
    }
    // Binding the inflated root, not the parent, is what lets bind cast it to ConstraintLayout and
    // search beneath it.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere; the tree must contain a view for every one of the forty
   * ids, or bind throws, and the root must be a ConstraintLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static R08Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the labelled block to the shared throw below.
    int id;
    // id is assigned before each lookup and never after a failure, so after a break it still holds
    // the id that was not found; code after the block runs only by break, since the block ends in
    // a return.
    missingId: {
      id = R.id.d7;
      // findChildViewById returns null when no view with the id is found under rootView; its
      // generic result is cast to the declared type, so a view of the wrong class throws
      // ClassCastException instead of breaking out.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // Example: if dividerTop is found but no view carries this second id, break leaves id
      // holding this second value and the thrown message names it, not the first id.
      id = R.id.df;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.nc0;
      PowerTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nc1;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Each step below repeats the same pattern of setting id, looking up the view and breaking
      // on null; adding a view means adding one such step, a field, a constructor parameter and an
      // argument in the same position.
      id = R.id.nc4;
      PointsView pointsFirst = ViewBindings.findChildViewById(rootView, id);
      if (pointsFirst == null) {
        break missingId;
      }

      id = R.id.nc5;
      PointsView pointsSecond = ViewBindings.findChildViewById(rootView, id);
      if (pointsSecond == null) {
        break missingId;
      }

      id = R.id.nc6;
      PointsView pointsThird = ViewBindings.findChildViewById(rootView, id);
      if (pointsThird == null) {
        break missingId;
      }

      id = R.id.nc7;
      PowerTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.nc8;
      PointsView pointsFourth = ViewBindings.findChildViewById(rootView, id);
      if (pointsFourth == null) {
        break missingId;
      }

      id = R.id.nc9;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.nca;
      PointsView pointsFifth = ViewBindings.findChildViewById(rootView, id);
      if (pointsFifth == null) {
        break missingId;
      }

      id = R.id.ncb;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.ncd;
      RecordDetails detailsFirst = ViewBindings.findChildViewById(rootView, id);
      if (detailsFirst == null) {
        break missingId;
      }

      id = R.id.nce;
      PointsView pointsSixth = ViewBindings.findChildViewById(rootView, id);
      if (pointsSixth == null) {
        break missingId;
      }

      id = R.id.ncf;
      View separatorThree = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree == null) {
        break missingId;
      }

      id = R.id.ncg;
      PointsView pointsSeventh = ViewBindings.findChildViewById(rootView, id);
      if (pointsSeventh == null) {
        break missingId;
      }

      id = R.id.nci;
      PointsView pointsEighth = ViewBindings.findChildViewById(rootView, id);
      if (pointsEighth == null) {
        break missingId;
      }

      id = R.id.ncj;
      PointsView pointsNinth = ViewBindings.findChildViewById(rootView, id);
      if (pointsNinth == null) {
        break missingId;
      }

      id = R.id.nck;
      RecordDetails detailsSecond = ViewBindings.findChildViewById(rootView, id);
      if (detailsSecond == null) {
        break missingId;
      }

      id = R.id.ncl;
      PowerTextView valueTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (valueTextSecond == null) {
        break missingId;
      }

      id = R.id.ncn;
      SelectorView selectorFirst = ViewBindings.findChildViewById(rootView, id);
      if (selectorFirst == null) {
        break missingId;
      }

      id = R.id.nco;
      RecordDetails detailsThird = ViewBindings.findChildViewById(rootView, id);
      if (detailsThird == null) {
        break missingId;
      }

      id = R.id.ncp;
      SelectorView selectorSecond = ViewBindings.findChildViewById(rootView, id);
      if (selectorSecond == null) {
        break missingId;
      }

      id = R.id.ncq;
      PointsView pointsTenth = ViewBindings.findChildViewById(rootView, id);
      if (pointsTenth == null) {
        break missingId;
      }

      id = R.id.ncs;
      PowerTextView valueTextThird = ViewBindings.findChildViewById(rootView, id);
      if (valueTextThird == null) {
        break missingId;
      }

      id = R.id.nct;
      PointsView pointsEleventh = ViewBindings.findChildViewById(rootView, id);
      if (pointsEleventh == null) {
        break missingId;
      }

      id = R.id.ncu;
      PowerTextView valueTextFourth = ViewBindings.findChildViewById(rootView, id);
      if (valueTextFourth == null) {
        break missingId;
      }

      id = R.id.ncw;
      PointsView pointsTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (pointsTwelfth == null) {
        break missingId;
      }

      id = R.id.ncy;
      PowerTextView valueTextFifth = ViewBindings.findChildViewById(rootView, id);
      if (valueTextFifth == null) {
        break missingId;
      }

      // The lookup order follows the ids rather than the field groups, so the numbered
      // PeriodResultView, SelectorView and PowerTextView fields are found interleaved with each
      // other.
      id = R.id.nr2;
      PeriodResultView periodResultFirst = ViewBindings.findChildViewById(rootView, id);
      if (periodResultFirst == null) {
        break missingId;
      }

      id = R.id.nr3;
      PowerTextView valueTextSixth = ViewBindings.findChildViewById(rootView, id);
      if (valueTextSixth == null) {
        break missingId;
      }

      id = R.id.nrc;
      PowerTextView valueTextSeventh = ViewBindings.findChildViewById(rootView, id);
      if (valueTextSeventh == null) {
        break missingId;
      }

      id = R.id.nrh;
      SelectorView selectorThird = ViewBindings.findChildViewById(rootView, id);
      if (selectorThird == null) {
        break missingId;
      }

      id = R.id.nrm;
      PeriodResultView periodResultSecond = ViewBindings.findChildViewById(rootView, id);
      if (periodResultSecond == null) {
        break missingId;
      }

      id = R.id.nrr;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.nrv;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.nrx;
      TextArrayLineView textArrayLine = ViewBindings.findChildViewById(rootView, id);
      if (textArrayLine == null) {
        break missingId;
      }

      id = R.id.nrz;
      RangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.rw8;
      Selector selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // This is the last lookup; if it fails, id holds this value and every earlier view has
      // already been found.
      id = R.id.rwt;
      PowerTextView valueTextEighth = ViewBindings.findChildViewById(rootView, id);
      if (valueTextEighth == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly; the cast to
      // ConstraintLayout runs only after all forty lookups succeed, so a root of the wrong type is
      // reported only when every child exists.
      return new R08Binding((ConstraintLayout) rootView, dividerTop, dividerBottom, titleText,
          subtitleText, pointsFirst, pointsSecond, pointsThird, valueText, pointsFourth,
          separatorOne, pointsFifth, separatorTwo, detailsFirst, pointsSixth, separatorThree,
          pointsSeventh, pointsEighth, pointsNinth, detailsSecond, valueTextSecond, selectorFirst,
          detailsThird, selectorSecond, pointsTenth, valueTextThird, pointsEleventh, valueTextFourth,
          pointsTwelfth, valueTextFifth, periodResultFirst, valueTextSixth, valueTextSeventh,
          selectorThird, periodResultSecond, labelFirst, labelSecond, textArrayLine, rangeSeekBar,
          selector, valueTextEighth);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message; it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception, not a null return, so callers never get a partly bound
    // instance; concat only appends the name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
