/*
 * Turns the latest profitability result into a list of CurveProfitabilityZone objects placed on
 * the strike ruler, plus a flag saying whether zones should show. The constructor listens to the
 * result and the curve mode and runs each update once right away, so both properties are current
 * from the start. Zones are rebuilt on each new result or on recalculate(); the ruler range and
 * column width are read only at those times.
 */
package tasty.ui.orderentry.curve;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

@Reusable
public class CurveProfitabilityState extends BouleObject {
  private CurveTicksState curveTicksState;
  
  private CurveVisibleState curveVisibleState;
  
  private final OrderEntryStatisticsState profitabilityState;
  
  /**
   * Never null: holds an unmodifiable list, empty when there is no result, no zones or no ruler
   * range.
   */
  private final BouleReadOnlyWrapperProperty<List<CurveProfitabilityZone>> zones;
  
  private final BouleBooleanProperty zonesVisible;
  
  @Inject
  CurveProfitabilityState(OrderEntryStatisticsState profitabilityState, CurveTicksState curveTicksState, CurveVisibleState curveVisibleState) {
    // Both properties are created before the listeners are added, since the update calls below
    // write into them.
    this.zones = new BouleReadOnlyWrapperProperty<>(this, Property.zones, Collections.emptyList());
    this.zonesVisible = new BouleBooleanProperty(this, Property.zonesVisible, true);
    this.curveTicksState = curveTicksState;
    this.curveVisibleState = curveVisibleState;
    this.profitabilityState = profitabilityState;
    profitabilityState.profitabilityResultProperty().addSimpleListener(result -> updateProfitabilityZones(result));
    updateProfitabilityZones(profitabilityState.getProfitabilityResult());
    curveVisibleState.currentModeProperty().addSimpleListener(mode -> updateZonesVisible(mode));
    updateZonesVisible(curveVisibleState.getCurrentMode());
  }
  
  /**
   * Wraps the list in an unmodifiable view without copying it, so the list passed in must not be
   * changed afterwards.
   */
  private void setProfitabilityZones(List<CurveProfitabilityZone> list) {
    Objects.requireNonNull(list);
    this.zones.set(Collections.unmodifiableList(list));
  }
  
  private void setZonesVisible(boolean visible) {
    this.zonesVisible.setValue(visible);
  }
  
  private void updateProfitabilityZones(ProfitabilityResult result) {
    if (result == null) {
      setProfitabilityZones(Collections.emptyList());
      return;
    } 
    List<ProfitabilityZone> list = result.getProfitabilityZones();
    if (list == null || list.isEmpty()) {
      setProfitabilityZones(Collections.emptyList());
      return;
    } 
    // With no ruler range the zones cannot be placed, so the list is cleared instead.
    StrikeRulerRange strikeRulerRange = this.curveTicksState.getRulerRange();
    if (strikeRulerRange == null) {
      setProfitabilityZones(Collections.emptyList());
      return;
    } 
    double columnWidth = this.curveVisibleState.getColumnWidth();
    ArrayList<CurveProfitabilityZone> arrayList = new ArrayList<>(list.size());
    // The first zone has no predecessor, so it is linked to null.
    CurveProfitabilityZone curveProfitabilityZone = new CurveProfitabilityZone(strikeRulerRange, columnWidth, list.get(0), null);
    arrayList.add(curveProfitabilityZone);
    if (list.size() == 1) {
      setProfitabilityZones(arrayList);
      return;
    } 
    // each zone is linked to the one before it
    for (ProfitabilityZone profitabilityZone : list.subList(1, list.size())) {
      // Example: zones A, B and C become A linked to null, B linked to A and C linked to B.
      curveProfitabilityZone = new CurveProfitabilityZone(strikeRulerRange, columnWidth, profitabilityZone, curveProfitabilityZone);
      arrayList.add(curveProfitabilityZone);
    } 
    setProfitabilityZones(arrayList);
  }
  
  private void updateZonesVisible(ExpirationVisibilityMode mode) {
    boolean bool;
    // Zones show only in LEGS mode; any other mode, or null, hides them.
    if (ExpirationVisibilityMode.LEGS == mode) {
      bool = true;
    } else {
      bool = false;
    } 
    setZonesVisible(bool);
  }
  
  @NonNull
  public List<CurveProfitabilityZone> getZones() {
    return this.zones.get();
  }
  
  public boolean isZonesVisible() {
    return this.zonesVisible.getValue();
  }
  
  public ReadOnlyProperty<List<CurveProfitabilityZone>> profitabilityZonesProperty() {
    return this.zones.getReadOnlyProperty();
  }
  
  /**
   * Rebuilds zones from the current result; needed after the ruler range or column width changes,
   * since no listener here sees those.
   */
  public void recalculate() {
    updateProfitabilityZones(this.profitabilityState.getProfitabilityResult());
  }
  
  public BouleBooleanReadOnlyProperty zonesVisibleProperty() {
    return this.zonesVisible.getReadOnlyProperty();
  }
  
  public enum Property implements Key {
    zones, zonesVisible;
  }
}
