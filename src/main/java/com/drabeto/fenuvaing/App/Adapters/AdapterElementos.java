/*
 * Renders a list of evaluation form items in a RecyclerView and gives the hosting FormEvaluation
 * activity helpers to validate, clear, restore and derive their values. getItemViewType reads each
 * item's content string to pick a holder type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder binds the item at the holder's adapter position. Most other methods
 * reach widgets through each item's getHolderViewReference, so they only act on items whose holder
 * is set, and many index fixed positions or item ids and are gated by the activity's connection ID
 * and header type. Three fields carry state between calls: index_clist, which the custom-list
 * helpers need, sumAvailab, which CleanValues resets and setAlgorithmValue checks, and
 * valueAboveZero, which showSumOnTextView writes and getAboveZeroValue reads.
 */
package com.drabeto.fenuvaing.App.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.DatabaseInternal.Database_EvaluationForm;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementBool;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementComplexList;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementCustomList;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementCvSelection;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementDate;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementHolder;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementInput;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementList;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementListObject;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementListRelatedObject;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementMultipleEListObject;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementPicture;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementTime;
import com.drabeto.fenuvaing.App.Holders.Interface.ElementHolderType;
import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaHeadKey;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Hilera_Planta;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Lote;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Planta;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Holder types are ElementHolder subclasses; several of them get this adapter or the activity so
 * they can call back into the helpers below.
 */
public class AdapterElementos extends RecyclerView.Adapter<ElementHolder> {

    private final String TAG = this.getClass().getSimpleName();

    private final Context mContext;
    /**
     * The caller's list is kept as given. Its positions are the adapter positions, and many
     * methods below read or write fixed positions in it such as 0, 1, 2, 7 and 44.
     */
    private final ArrayList<ItemElemento> mItems;
    private final Database_EvaluationForm mDB;
    private final RecyclerView mRecycler;
    /**
     * Source of the database connection ID, the header data and the header adapter, which select
     * the project- and type-specific rules used below.
     */
    private final FormEvaluation mActivity;
    /**
     * Position of the last custom-list-like item bound (CLIST, MELIST or ListR), or -1 while none
     * has been bound. setCustomSpnFromMemory and getElementForAdapter index mItems with it, so one
     * of those items must have been bound first.
     */
    private int index_clist = -1;
    /**
     * CleanValues sets this to false and only sets it back to true when it resets an ALGORITHM
     * item. setAlgorithmValue recomputes its total only while this is true.
     */
    private boolean sumAvailab = true;
    /**
     * Last result of showSumOnTextView. It starts at 0, so getAboveZeroValue passes until a sum
     * has been computed.
     */
    private double valueAboveZero = 0.0;

    public AdapterElementos(Context context, ArrayList<ItemElemento> items, Database_EvaluationForm db,
                            RecyclerView recycler, FormEvaluation evaluationActivity) {
        this.mContext = context;
        this.mItems = items;
        this.mDB = db;
        this.mRecycler = recycler;
        this.mActivity = evaluationActivity;
        // Runs after mItems is assigned because getItemViewType reads it. The list needs at least
        // one item, since position 0 is marked when no input is found.
        GetMaxInputs();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is created or bound.
        return mItems != null ? mItems.size() : 0;
    }

    @NonNull
    @Override
    public ElementHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the value returned by getItemViewType for the item. Several types share the
        // item_elemento_lista layout and differ only in the holder class and the extra references
        // it receives.
        switch (viewType) {
            case ElementHolderType.INPUT_TYPE: //Input
                return new ElementInput(LayoutInflater.from(mContext).inflate(R.layout.item_elemento, parent, false), viewType, this);

            case ElementHolderType.LIST_TYPE: //Lista
                return new ElementList(LayoutInflater.from(mContext).inflate(R.layout.item_elemento_lista, parent, false), viewType, this);

            case ElementHolderType.TEXT_TYPE: //Input Text
                return new ElementInput(LayoutInflater.from(mContext).inflate(R.layout.item_elemento_text, parent, false), viewType, this);

            case ElementHolderType.DATE_TYPE: //Fecha
                return new ElementDate(LayoutInflater.from(mContext).inflate(R.layout.item_elemento_date, parent, false), viewType, this);

            case ElementHolderType.BOOL_TYPE: //Check (Bool)
                return new ElementBool(LayoutInflater.from(mContext).inflate(R.layout.item_elemento_bool, parent, false), viewType);

            case ElementHolderType.CLIST_TYPE: //Lista Custom (Plantas)
                return new ElementCustomList(LayoutInflater.from(mContext).inflate(R.layout.item_elemento_lista, parent, false), viewType);

            case ElementHolderType.CHECKLIST_TYPE: //List with CheckList (INLINE)
                return new ElementComplexList(LayoutInflater.from(mContext).inflate(R.layout.item_elemento_lista, parent, false), viewType);

            case ElementHolderType.LIST_OBJECT_TYPE: //Spinner SQL
                return new ElementListObject(LayoutInflater.from(mContext).inflate(R.layout.item_elemento_lista, parent, false),
                        viewType, this);

            case ElementHolderType.MULTIPLE_LIST_OBJECT_TYPE: //Multiple Object List (Lista Combinacion)
                // The multiple-object list starts with betaHPArray(false).
                // setAdapterForCustomSpinner can later swap in betaHPArray(isBeta) for the item at
                // position 0.
                return new ElementMultipleEListObject(LayoutInflater.from(mContext).inflate(R.layout.item_elemento_lista, parent, false),
                        viewType, mActivity.betaHPArray(false), mActivity);

            case ElementHolderType.TIME_TYPE: //Time
                return new ElementTime(LayoutInflater.from(mContext).inflate(R.layout.item_elemento_time, parent, false), viewType, mActivity, this);

            case ElementHolderType.LIST_RELATED_OBJECT_TYPE: //ListRelated
                return new ElementListRelatedObject(LayoutInflater.from(mContext).inflate(R.layout.item_elemento_lista, parent, false), viewType, this);

            case ElementHolderType.PICTURE_TYPE: //Picture
                return new ElementPicture(LayoutInflater.from(mContext).inflate(R.layout.item_elemento_picture, parent, false), viewType, mActivity, mContext);

            case ElementHolderType.CV_SELECTION: //CVSEL
                return new ElementCvSelection(LayoutInflater.from(mContext).inflate(R.layout.item_elemento_cv_selection, parent, false), viewType, this, mActivity);

            // ALGORITHM has no case of its own and lands here, so its holder is an ElementInput on
            // the plain input layout. This is what lets onBindViewHolder and CleanValues cast
            // ALGORITHM holders to ElementInput.
            default: //Default (Input, also used for sums)
                return new ElementInput(LayoutInflater.from(mContext).inflate(R.layout.item_elemento, parent, false), viewType, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ElementHolder holder, int position) {
        //Bind info to the viewItem from Item viewType
        int id = holder.getBindingAdapterPosition();
        // The type is derived again from the item rather than taken from the holder. BOOL, LIST,
        // CHECKLIST and LIST_OBJECT have no case and use the generic Bind under default.
        switch (getItemViewType(id)) {

            case ElementHolderType.INPUT_TYPE: //Input
                ((ElementInput) holder).Bind(mItems.get(id), this);
                break;

            case ElementHolderType.TEXT_TYPE: //Text Input
                ((ElementInput) holder).Bind(mItems.get(id), this);
                break;

            case ElementHolderType.DATE_TYPE: //Date
                ((ElementDate) holder).Bind(mItems.get(id));
                break;

            case ElementHolderType.CLIST_TYPE: //CustomList
                // The position is overwritten on every such bind, so when several custom-list-like
                // items exist, the one bound most recently wins.
                index_clist = id;
                holder.Bind(mItems.get(id));
                break;

            case ElementHolderType.ALGORITHM: //TEXT INPUT PARA OPERACIONES DE SUMA

                ((ElementInput) holder).Bind(mItems.get(id), this);
                break;

            case ElementHolderType.MULTIPLE_LIST_OBJECT_TYPE:
                index_clist = id;
                holder.Bind(mItems.get(id));
                break;

            case ElementHolderType.TIME_TYPE: //Time
                ((ElementTime) holder).Bind(mItems.get(id));
                break;

            case ElementHolderType.LIST_RELATED_OBJECT_TYPE: //ListRelated
                index_clist = id;
                holder.Bind(mItems.get(id));
                break;

            case ElementHolderType.PICTURE_TYPE:
                ((ElementPicture) holder).Bind(mItems.get(id));
                break;

            case ElementHolderType.CV_SELECTION: //CVSEL
                ((ElementCvSelection) holder).Bind(mItems.get(id));
                break;
            // Binding the item at position 2 through the generic path also reapplies that item's
            // header-dependent options. The called method does its own checks on connection, type
            // and item id.
            default:
                holder.Bind(mItems.get(id));
                if (id == 2)
                    CustomElemetsFromHeaderPampaBajaAdapter();
        }
    }

    /**
     * The checks run in a fixed order and stop at the first match. A null or empty content gives
     * INPUT, content with more than one ';'-separated part gives LIST, and anything else is
     * matched by exact names and substrings. For example "Seleccionar;A;B" becomes LIST, "BOOL"
     * becomes BOOL, and "PRE-SUM" becomes ALGORITHM before the TIME or PICTURE checks are reached.
     */
    @Override
    public int getItemViewType(int position) {
        //Switch between content types
        String itemType = mItems.get(position).getContent();

        if (!TextUtils.isEmpty(itemType)) {

            // String.split drops trailing empty parts, so content such as "A;" counts as one part
            // and goes through the single-token checks instead of becoming a list.
            int count = itemType.split(";").length;

            if (count > 1) { //Lista de opciones
                return ElementHolderType.LIST_TYPE; //Regresar view tipo 1

            } else { //1 elemento
                if (itemType.equals("DATE")) { //Fecha
                    return ElementHolderType.DATE_TYPE;
                } else if (itemType.equals("BOOL")) { //Bool
                    return ElementHolderType.BOOL_TYPE;
                } else if (itemType.equals("CLIST")) { //Custom List
                    return ElementHolderType.CLIST_TYPE;
                } else if (itemType.contains("\"List\"")) { //Spinner from SQL
                    return ElementHolderType.LIST_OBJECT_TYPE;
                } else if (itemType.contains("SUM") || itemType.contains("FORM")) { //Es input pero para operaciones de sumas
                    return ElementHolderType.ALGORITHM;
                } else if (itemType.contains("CheckList")) { //List with CheckboxItems
                    return ElementHolderType.CHECKLIST_TYPE;
                } else if (itemType.contains("ListR")) { //ListR
                    return ElementHolderType.LIST_RELATED_OBJECT_TYPE;
                } else if (itemType.contains("MELIST")) {
                    return ElementHolderType.MULTIPLE_LIST_OBJECT_TYPE;
                } else if (itemType.contains("TIME")) {
                    return ElementHolderType.TIME_TYPE;
                } else if (itemType.equals("PICTURE")) { // PICTURE
                    return ElementHolderType.PICTURE_TYPE;
                } else if (itemType.equals("CVSEL")) { // CVSEL
                    return ElementHolderType.CV_SELECTION;
                } else {
                    // Any other non-empty single-token content falls back to a text input.
                    return ElementHolderType.TEXT_TYPE; //Default
                }
            }
        } else {
            //Default; regresa view tipo 0
            return ElementHolderType.INPUT_TYPE;
        }
    }

    /**
     * Reads the displayed text of the holder at position 2 and compares it with a literal. The
     * item at position 2 must have a holder, and that holder's view must contain
     * R.id.elementValue.
     */
    public boolean timeItem() {
        ElementHolder h = mItems.get(2).getHolderViewReference();
        TextView textView = h.itemView.findViewById(R.id.elementValue);
        return textView.getText().toString().equals("Tomar Tiempo");
    }

    public FormEvaluation getmActivity() {
        return mActivity;
    }

    /**
     * Input items are checked by the real focus state of their field. Any other item, including
     * one whose holder is null (instanceof fails), is checked through its isRequestingFocus flag.
     * The first hit ends the scan.
     */
    public boolean hasAtLeasAFocus() {
        for (ItemElemento e : mItems) {
            ElementHolder holder = e.getHolderViewReference();
            if (holder instanceof ElementInput) {
                if (holder.getValueElement().isFocused()) {
                    return true;
                }
            } else if (e.isRequestingFocus()) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<ItemElemento> getmItems() {
        return mItems;
    }

    public boolean hasCustomSpn() {
        return index_clist != -1;
    }

    /**
     * Flags the last INPUT or TEXT item so the holders can tell where the input chain ends;
     * ALGORITHM items are not counted. For example, types [TEXT, LIST, INPUT, BOOL] flag position
     * 2. With no input at all, position 0 is flagged whatever its type.
     */
    private void GetMaxInputs() {
        int lastInputPosition = 0;
        for (int i = 0; i < mItems.size(); i++) {
            int type = getItemViewType(i);

            if (type == ElementHolderType.TEXT_TYPE || type == ElementHolderType.INPUT_TYPE) {
                lastInputPosition = i;
            }
        }

        Log.d(TAG, "onBindViewHolder: LAST INPUT POSITION --> " + lastInputPosition);
        mItems.get(lastInputPosition).setLastFocus(true);
    }

    /**
     * Moves focus to the next input after position id. A target fewer than 4 positions ahead is
     * scrolled to and focused. A farther target causes a fixed 1200 px scroll and hides the
     * keyboard. For example, from 3, an input at 5 (gap 2) gets focus, while an input at 9 (gap 6)
     * only scrolls.
     */
    public void goNextFocusID(int id) {
        int newId = nextFocusInputPost(id);

        // 0 means no later input exists; nextFocusInputPost starts its search at id + 1, so it
        // returns 0 for no other reason when id is 0 or more.
        if (newId == 0) {
            return;
        }

        if (newId - id < 4) {
            mRecycler.scrollToPosition(newId);
            int type = getItemViewType(newId);
            if (type == ElementHolderType.INPUT_TYPE || type == ElementHolderType.TEXT_TYPE) {
                // Both allowed types are built as ElementInput in onCreateViewHolder. The
                // reference can still be null when the target row has not been bound yet, hence
                // the check below.
                ElementInput view = (ElementInput) mItems.get(newId).getHolderViewReference();

                if (view != null) {
                    view.getValueElement().requestFocus();
                }
            }
        } else {
            mRecycler.scrollBy(0, 1200);
            AppUtils.HideSoftKeyBoard(mActivity);
        }
    }

    /**
     * Linear scan for the first INPUT or TEXT position after current_id. It returns 0, not -1,
     * when none is found, and callers rely on that.
     */
    public int nextFocusInputPost(int current_id) {
        for (int i = current_id + 1; i < mItems.size(); i++) {
            int type = getItemViewType(i);
            if (type == ElementHolderType.INPUT_TYPE || type == ElementHolderType.TEXT_TYPE) {
                //elemento encontrado; romper loop
                return i;
            }
        }
        //elemento no encontrado
        return 0;
    }

    /**
     * Null values are replaced by 0 in the items themselves before summing. Labels are sorted by
     * an else-if chain: one containing "java" sets the total (the last such item wins), one
     * containing "/Rac." adds to the affected count, and one starting with "Rac." adds to the type
     * count. For example, total 10, affected 4+3 and types 6+4 passes, while types 6+3 fails the
     * second check.
     */
    public boolean customBetaValidatorRacInf() {
        double racimos = 0, inf = 0, sub_sum = 0;
        for (ItemElemento e : mItems) {
            if (e.getValue() == null) {
                e.setValue(0);
            }
            if (e.getDisplay().contains("java")) {
                // Double.parseDouble throws NumberFormatException for any non-numeric value,
                // including empty text, so every matched item must hold a number.
                inf = Double.parseDouble(String.valueOf(e.getValue()));
            } else if (e.getDisplay().contains("/Rac.")) {
                racimos = racimos + Double.parseDouble(String.valueOf(e.getValue()));
            } else if (e.getDisplay().startsWith("Rac.")) {
                sub_sum = sub_sum + Double.parseDouble(String.valueOf(e.getValue()));
            }
        }

        // Affected bunches may be fewer than the total, but the type subtotals must equal it
        // exactly under double comparison.
        if (racimos > inf) {
            Toast.makeText(mContext, "La sumatoria de racimos afectados no puede superar al conteo total de racimos", Toast.LENGTH_LONG).show();
            return false;
        } else if (sub_sum != inf) {
            Toast.makeText(mContext, "La sumatoria de tipos de racimo no puede superar o ser inferior al conteo total de racimos", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Only for one connection ID does this make the view visible and return the database's value
     * for s. For any other connection the view is left as it is and the placeholder "No data" is
     * returned.
     */
    public String showModTv(String s, final TextView view) {
        if (mActivity.getMDB().getConnection().getmID().equals("396558741")) {
            view.setVisibility(View.VISIBLE);
            return mActivity.getMDB().getModAreaValue(s);
        }
        return "No data";
    }

    /**
     * Fails while item 0 still holds the placeholder text "Hilera-Plt". Item 0 must have a
     * non-null value, because equals is called on it.
     */
    public boolean spinnerValueValidation() {
        if (mItems.get(0).getValue().equals("Hilera-Plt")) {
            Toast.makeText(mContext, "Escoger una Hilera-Planta", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Compares the first three letters, uppercased, of the second comma-separated field of
     * tipo_inf with those of the first item whose label contains "Tipo". For example, "x,racimo"
     * and the value "Racimo grande" both give "RAC" and pass. tipo_inf needs at least two fields,
     * and both strings need three or more characters, or indexing and substring throw.
     */
    public boolean obtener_nombres(String tipo_inf) {

        String[] tipo = tipo_inf.split(",");
        String tipo_imt = "";

        for (ItemElemento e : mItems) {
            if (e.getDisplay().contains("Tipo")) {
                // String.valueOf turns a null value into "null", so an unanswered item compares as
                // "NUL".
                tipo_imt = String.valueOf(e.getValue()).substring(0, 3).toUpperCase();
                break;
            }
        }

        // With no "Tipo" item, tipo_imt stays empty, can never equal a three-letter prefix, and
        // the check fails with the toast.
        if (tipo_imt.equals(tipo[1].substring(0, 3).toUpperCase())) {
            return true;
        } else {
            Toast.makeText(mContext, "Tipo de elemento no valido", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Each loop step can overwrite both codes, so the last item whose label contains
     * "florescencia" or "brote" decides; these label matches are case-sensitive. Only DET with
     * SEL, or IND with anything other than SEL, passes. A null value becomes "NUL", and a value
     * shorter than three characters makes substring throw.
     */
    public boolean florescencia_tamano() {

        String a_tipo = "", flor_nombre = "";

        for (ItemElemento e : mItems) {

            if (e.getDisplay().contains("florescencia"))
                a_tipo = String.valueOf(e.getValue()).substring(0, 3).toUpperCase();

            if (e.getDisplay().contains("brote"))
                flor_nombre = String.valueOf(e.getValue()).substring(0, 3).toUpperCase();

        }

        if (a_tipo.equals("DET") && flor_nombre.equals("SEL")) {
            return true;
        } else if (a_tipo.equals("IND") && !flor_nombre.equals("SEL")) {
            return true;
        } else {
            Toast.makeText(mContext, "Tipo de elemento no valido (Tipo de florescencia - Tamaño Brote)", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * An item labelled "Estadio A" with value "Brote" passes at once, before any later item is
     * read. Items with that label must have non-null values because equals is called on them.
     * Otherwise the inflorescence code comes from a label with capital "Florescencia", and the
     * sprout size is kept as full text.
     */
    public boolean florescencia_avoamerica() {

        String a_tipo = "", flor_nombre = "", parte = "";

        for (ItemElemento e : mItems) {
            if (e.getDisplay().contains("Estadio A") && e.getValue().equals("Brote"))
                return true;

            if (e.getDisplay().contains("Florescencia"))
                a_tipo = String.valueOf(e.getValue()).substring(0, 3).toUpperCase();

            if (e.getDisplay().contains("brote"))
                parte = String.valueOf(e.getValue());
        }


        // String.valueOf gives "null" for an unanswered item, and that is mapped back to an empty
        // size so it counts as blank in the rules below.
        flor_nombre = parte.equals("null") ? "" : parte;

        // DET and SEL need an empty size, IND needs a non-empty one, and YEM passes with any size.
        // For example IND with an empty size fails and shows a modal dialog that cannot be
        // dismissed by tapping outside it.
        if (a_tipo.equals("DET") && flor_nombre.length() == 0) {
            return true;
        } else if (a_tipo.equals("IND") && flor_nombre.length() != 0) {
            return true;
        } else if (a_tipo.equals("SEL") && flor_nombre.length() == 0) {
            return true;
        } else if (a_tipo.equals("YEM")) {
            return true;
        } else {
            new AlertDialog.Builder(mContext)
                    .setTitle("Tipo de florescencia")
                    .setMessage("Si el tipo de florescencia es indeterminada, se requiere tener un tamaño de brote. Caso contrario debe estar vacío")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.ok, null)
                    .setCancelable(false)
                    .create()
                    .show();
            return false;
        }
    }


    /**
     * Null values are set to 0 in the items. "Total carg" and "Total yema" each set a total, and
     * labels containing "Carg. " or "Yema " (case-sensitive, with a trailing space) add to the
     * matching sum. The four checks are independent ifs, so one label can feed more than one of
     * them. For example, a total of 12 with cargadores 5 and 7 passes the first comparison.
     */
    public boolean CompararTotales() {

        double cTotal = 0, cSuma = 0, yTotal = 0, ySuma = 0;

        for (ItemElemento e : mItems) {

            if (e.getValue() == null) {
                e.setValue(0);
            }

            if (e.getDisplay().contains("Total carg"))
                cTotal = Double.parseDouble(String.valueOf(e.getValue()));

            if (e.getDisplay().contains("Total yema"))
                yTotal = Double.parseDouble(String.valueOf(e.getValue()));

            if (e.getDisplay().contains("Carg. ")) {
                cSuma += Double.parseDouble(String.valueOf(e.getValue()));
            }

            if (e.getDisplay().contains("Yema ")) {
                ySuma += Double.parseDouble(String.valueOf(e.getValue()));
            }

        }

        // Exact double equality is required, and cargadores are checked first, so a yema mismatch
        // is only reported once the cargadores match.
        if (cTotal != cSuma) {
            Toast.makeText(mContext, "La sumatoria de los cargadores no coincide con el total de cargadores", Toast.LENGTH_SHORT).show();
            return false;
        } else if (yTotal != ySuma) {
            Toast.makeText(mContext, "La sumatoria de las yemas no coincide con el total de yemas", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The total comes from the item labelled "Cant. Yema", and the sum adds every label containing
     * "Yema ", "Punta" or "Hoja". The two ifs are independent, so a label matching both sets the
     * total and also adds to the sum. Null values are set to 0 in the items first.
     */
    public boolean CompararTotalesBrotacion() {

        double cTotal = 0, ySuma = 0;

        for (ItemElemento e: mItems) {

            if (e.getValue() == null) {
                e.setValue(0);
            }

            if (e.getDisplay().contains("Cant. Yema")) {
                cTotal = Double.parseDouble(String.valueOf(e.getValue()));
            }

            if (e.getDisplay().contains("Yema ") || e.getDisplay().contains("Punta") || e.getDisplay().contains("Hoja")) {
                ySuma = ySuma + Double.parseDouble(String.valueOf(e.getValue()));
            }

        }

        if (cTotal != ySuma) {
            Toast.makeText(mContext, "La sumatoria de las yemas no coincide con el total de yemas", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Unlike most validators here, true means a problem was found. The pauta defaults to 6 when
     * item 136 is absent and becomes 0 when it is present but null. For example, pauta 8 with
     * diameter 7 fails the lower bound, 30 fails the upper bound of 28, and 8 passes because the
     * comparison is strict.
     */
    public boolean values_below_pauta() {

        double pauta = 6, d_valor = 0;

        for (ItemElemento e : mItems) {

            if (e.getId_item() == 54) { //diametro
                if (e.getValue() == null) {
                    d_valor = 0;
                } else {
                    d_valor = Double.parseDouble(String.valueOf(e.getValue()));
                }
            }

            if (e.getId_item() == 136) {
                if (e.getValue() == null) {
                    pauta = 0;
                } else {
                    pauta = Double.parseDouble(String.valueOf(e.getValue()));
                }
            }
        }

        // A zero pauta is reported before the diameter is looked at, so an empty pauta hides any
        // diameter message.
        if (pauta == 0) {
            Toast.makeText(mContext, "Ingresar un valor válido para la pauta", Toast.LENGTH_SHORT).show();
            return true;
        } else if (d_valor < pauta) {
            Toast.makeText(mContext, "El diametro debe ser mayor a la pauta", Toast.LENGTH_SHORT).show();
            return true;
        } else if (d_valor > 28.0) {
            Toast.makeText(mContext, "El diametro no puede ser mayor a 28", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * True means rejected: the first item with id 1 whose value exceeds 135 shows a toast. Null
     * values are skipped and exactly 135 passes.
     */
    public boolean max_value_mantada() {

        double m_valor;

        for (ItemElemento e: mItems) {
            if (e.getId_item() == 1 && e.getValue() != null) { //mantada
                m_valor = Double.parseDouble(String.valueOf(e.getValue()));

                if (m_valor > 135) {
                    Toast.makeText(mContext, "Ingresar un valor válido para la mantada", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True means rejected: the first item with id 211 whose value is below 0.1 shows a toast. For
     * example, 0.05 is flagged, and 0.1 passes because the comparison is strict. Null values are
     * skipped.
     */
    public boolean threshold_value() {

        double m_valor;

        for (ItemElemento e: mItems) {
            if (e.getId_item() == 211 && e.getValue() != null) { //peso
                m_valor = Double.parseDouble(String.valueOf(e.getValue()));

                if (m_valor < 0.1) {
                    Toast.makeText(mContext, "El peso debe ser mayor a 0.1 kg", Toast.LENGTH_LONG).show();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Acts only when position 0 is the multiple-object list. Its spinner adapter is replaced with
     * a fresh betaHPArray(isBeta) list. Item 0's holder must already be set, because its spinner
     * is used directly.
     */
    public void setAdapterForCustomSpinner(boolean isBeta) {
        ElementMultipleEListObject holder = null;
        if (getItemViewType(0) == ElementHolderType.MULTIPLE_LIST_OBJECT_TYPE) {
            holder = (ElementMultipleEListObject) mItems.get(0).getHolderViewReference();
            ArrayList<Hilera_Planta> data = mActivity.betaHPArray(isBeta);
            ArrayAdapter<Hilera_Planta> adapterList = new ArrayAdapter<>(getContext(), R.layout.custom_spinner_layout, data);
            holder.getValueElement().setAdapter(adapterList);
        }
    }

    /**
     * Reports the value cached by the last showSumOnTextView call; nothing here recomputes it. A
     * negative result shows a toast and fails, and 0 passes.
     */
    public boolean getAboveZeroValue() {
        if (valueAboveZero < 0) {
            Toast.makeText(mContext, "El resultado de racimos por punto no puede ser menor a 0.", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Runs only for one connection ID and header type 11, and needs at least eight items with item
     * 2 bound as an ElementInput. Null values count as 0. For example, item 1 = 20 and items 3 to
     * 7 = 2, 3, 0, null, 5 give 10.
     */
    public void showSumOnTextView() {
        if (!mActivity.getMDB().getConnection().getmID().equals("232435234")) {
            return;
        }
        if (mActivity.getmHeaderData().getType() != 11) {
            return;
        }

        // Item 2 shows item 1 minus the values of items 3 to 7
        double result = mItems.get(1).getValue() == null ? 0 : Double.parseDouble(mItems.get(1).getValue().toString());
        for (int i = 3; i <= 7; i++) {
            Object value = mItems.get(i).getValue();
            result -= value == null ? 0 : Double.parseDouble(value.toString());
        }

        // Cached so that getAboveZeroValue can check the sign without recomputing.
        valueAboveZero = result;
        // Stores the result as a String in the model and also writes it into the field, so the
        // data and the display agree.
        mItems.get(2).setValue(String.valueOf(result));
        ((ElementInput) mItems.get(2).getHolderViewReference()).getValueElement().setText(String.valueOf(result));
    }

    /**
     * Only for one connection ID and header type 25 are items 2 and 44 checked, and only for an
     * exact empty string. Their values must be non-null because equals is called on them. Every
     * other setup returns true.
     */
    public boolean checkIfListAreEmpty() {
        if (mActivity.getMDB().getConnection().getmID().equals("962814520") && mActivity.getmHeaderData().getType() == 25) {
            if (mItems.get(2).getValue().equals("")) {
                Toast.makeText(mContext, "Indicar si tiene vale de cosecha", Toast.LENGTH_LONG).show();
                return false;
            }
            if (mItems.get(44).getValue().equals("")) {
                Toast.makeText(mContext, "Indicar el tipo de jaba", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * When item 0 is bound, has id 38, belongs to one connection ID and holds a value, its field
     * shows the value plus one. The sum is a double, so a value of 4 is written as "5.0". Only the
     * field text is changed here; the item value is left as it was.
     */
    public void CustomAutoIncrementablePersist() {
        if (mItems.get(0).getHolderViewReference() != null && mItems.get(0).getId_item() == 38
                && mActivity.getMDB().getConnection().getmID().equals("457986435") && mItems.get(0).getValue() != null) {
            double next = Double.parseDouble(String.valueOf(mItems.get(0).getValue())) + 1;
            ((ElementInput) mItems.get(0).getHolderViewReference()).getValueElement().setText(String.valueOf(next));
        }
    }

    /**
     * Clears widgets according to connection ID, header type and the header adapter's position. id
     * is the item's own getPosition(), not its index in the list. The loop stops entirely at the
     * first item without a holder, so items after an unbound one are not cleared. Combinations
     * with no matching case clear nothing.
     */
    public void CustomCleanValues() {

        // Clears the fields depending on the project, the evaluation type and the header position
        int position = mActivity.getmHeaderAdapter().HeaderPosition;

        for (ItemElemento e : mItems) {
            int id = e.getPosition();
            ElementHolder holder = e.getHolderViewReference();
            if (holder == null) {
                break;
            }

            if (mActivity.getMDB().getConnection().getmID().equals("962814520")) {

                switch (mActivity.getmHeaderData().getType()) {


                    // Type 2: header position 0 clears every input except id 5 and resets every
                    // list, while position 1 clears only input id 2 and resets every list.
                    case 2:
                        switch (position) {
                            case 0:
                                if ((id >= 0 && id != 5) && holder.getElementViewType() == ElementHolderType.INPUT_TYPE) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }

                                if (id >= 0 && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }
                                break;

                            case 1:
                                if ((id == 2) && holder.getElementViewType() == ElementHolderType.INPUT_TYPE) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }

                                if (id >= 0 && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }
                                break;
                        }
                        break;

                    // Type 4: position 0 unchecks bools from id 8, resets list 5 and clears every
                    // text or input. Positions 1 and 2 do the same but keep ids 0 and 17. Position
                    // 3 leaves the bools alone and keeps inputs below 4 and ids 6, 7 and 17.
                    case 4:
                        switch (position) {
                            case 0:
                                if (id >= 8 && holder.getElementViewType() == ElementHolderType.BOOL_TYPE) {
                                    ((ElementBool) holder).getValueElement().setChecked(false);
                                }

                                if (id == 5 && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }

                                if ((id >= 0) && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;

                            case 1:
                            case 2:
                                if (id >= 8 && holder.getElementViewType() == ElementHolderType.BOOL_TYPE) {
                                    ((ElementBool) holder).getValueElement().setChecked(false);
                                }

                                if (id == 5 && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }

                                if ((id >= 1) && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE) && id != 17) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;

                            case 3:
                                if (id == 5 && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }

                                if ((id >= 4) && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE) && id != 17 && id != 6 && id != 7) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;

                        }
                        break;

                    // Type 5 follows type 4's pattern, but bools are unchecked from id 6 and
                    // positions 1 and 2 also keep id 19.
                    case 5:
                        switch (position) {
                            case 0:
                                if (id >= 6 && holder.getElementViewType() == ElementHolderType.BOOL_TYPE) {
                                    ((ElementBool) holder).getValueElement().setChecked(false);
                                }

                                if (id == 5 && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }

                                if ((id >= 0) && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;

                            case 1:
                                // Falls into the position 2 rules. Position 1 therefore also
                                // clears a text item with id 17, which position 2 keeps.
                                if (id == 17 && holder.getElementViewType() == ElementHolderType.TEXT_TYPE) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                // falls through

                            case 2:
                                if (id >= 6 && holder.getElementViewType() == ElementHolderType.BOOL_TYPE) {
                                    ((ElementBool) holder).getValueElement().setChecked(false);
                                }

                                if (id == 5 && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }

                                if ((id >= 1 && id != 19 && id != 17) && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;

                            // Position 3 only resets list 5 and clears the text or input with id
                            // 4.
                            case 3:
                                if (id == 5 && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }

                                if ((id == 4) && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;

                        }
                        break;

                    // Type 11: position 0 clears every text or input. Position 1 clears from id 1
                    // and then falls through, where the id > 1 rule clears a subset of the same
                    // items again. Position 2 clears from id 2.
                    case 11:
                        switch (position) {
                            case 0:
                                if ((id >= 0) && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }


                                break;

                            case 1:
                                if (id > 0 && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                // falls through

                            case 2:
                                if (id > 1 && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;
                        }
                        break;

                    // Type 21: position 0 clears inputs below id 5, and position 1 clears only
                    // inputs 3 and 4. Both reset every list except id 0.
                    case 21:
                        switch (position) {
                            case 0:
                                if ((id < 5) && holder.getElementViewType() == ElementHolderType.INPUT_TYPE) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }

                                if ((id > 0) && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }
                                break;

                            case 1:
                                if ((id == 3 || id == 4) && holder.getElementViewType() == ElementHolderType.INPUT_TYPE) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }

                                if ((id > 0) && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }
                                break;
                        }
                        break;

                    // Type 23: every list except id 0 is reset. Position 0 clears every text or
                    // input, and positions 1 and 2 keep id 0.
                    case 23:
                        switch (position) {
                            case 0:
                                if ((id > 0) && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }

                                if ((id >= 0) && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;

                            case 1:
                            case 2:
                                if ((id > 0) && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }
                                if ((id >= 1) && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;
                        }
                        break;

                    // Type 25 never clears id 43. Lists are reset at positions 0 to 2, and
                    // positions 1 and 2 also keep input id 0.
                    case 25:

                        switch (position) {
                            case 0:
                                if (id >= 0 && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }
                                if (id >= 0 && id != 43 && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;

                            case 1:
                            case 2:
                                if (id >= 0 && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }
                                if (id > 0 && id != 43 && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;
                        }
                        break;
                }
            }

            else if (mActivity.getMDB().getConnection().getmID().equals("972846131")) {
                switch (position) {
                    case 0:
                        // The second if is a separate statement, not an else branch, so it is
                        // tested for every item.
                        if (id == 0) {
                            ((ElementListObject) holder).getValueElement().setSelection(0);
                        } if (id > 0 && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                            ((ElementInput) holder).getValueElement().setText("");
                        }
                        break;

                    case 1:
                        if (id >= 0 && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                            ((ElementInput) holder).getValueElement().setText("");
                        }
                        break;

                    case 2:
                        if (id >= 4 && (holder.getElementViewType() == ElementHolderType.TEXT_TYPE || holder.getElementViewType() == ElementHolderType.INPUT_TYPE)) {
                            ((ElementInput) holder).getValueElement().setText("");
                        }
                        break;
                }
            }

            else if (mActivity.getMDB().getConnection().getmID().equals("641876593")) {
                switch (position) {
                    case 0:
                        if (id >= 2) {
                            ((ElementInput) holder).getValueElement().setText("");
                        }
                        break;

                    case 1:
                        if (id >= 3) {
                            ((ElementInput) holder).getValueElement().setText("");
                        }
                        break;

                    case 2:
                        if (id >= 4) {
                            ((ElementInput) holder).getValueElement().setText("");
                        }
                        break;

                    case 3:
                        if (id >= 6) {
                            ((ElementInput) holder).getValueElement().setText("");
                        }
                        break;
                }
            }

            else if (mActivity.getMDB().getConnection().getmID().equals("915620347")) {
                switch (mActivity.getmHeaderData().getType()) {

                    case 5:
                        switch (position) {
                            case 0:
                                if (id >= 7 && holder.getElementViewType() == ElementHolderType.INPUT_TYPE) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }

                                if (id >= 7 && holder.getElementViewType() == ElementHolderType.LIST_TYPE) {
                                    ((ElementList) holder).getValueElement().setSelection(0);
                                }
                                break;

                            case 1:
                                if (id >= 20) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;
                        }
                        break;

                    case 8:
                        switch (position) {
                            case 0:
                            case 1:
                                if (id >= 1 && holder.getElementViewType() == ElementHolderType.INPUT_TYPE) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;

                            case 2:
                                if (id >= 4 && holder.getElementViewType() == ElementHolderType.INPUT_TYPE) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;
                        }
                        break;

                    case 9:
                        switch (position) {
                            case 0:
                            case 1:
                                if (id >= 1 && holder.getElementViewType() == ElementHolderType.INPUT_TYPE) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;

                            case 2:
                                if (id >= 5 && holder.getElementViewType() == ElementHolderType.INPUT_TYPE) {
                                    ((ElementInput) holder).getValueElement().setText("");
                                }
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * allItems and forced act the same here: either one also clears items marked persist. Items
     * without a holder are skipped, and s is used only in the log line.
     */
    public void CleanValues(boolean allItems, boolean forced, String s) {
        // Reset before the loop so that, after this call, setAlgorithmValue only sums again if an
        // ALGORITHM item was among those reset.
        sumAvailab = false;

        Log.d(TAG, "CleanValues: Coming from " + s);

        for (ItemElemento e : mItems) {
            if (e.getHolderViewReference() != null && (!e.isPersist() || allItems || forced)) {
                ElementHolder holder = e.getHolderViewReference();
                ElementInput inputHolder;
                ElementTime timeHolder;
                ElementDate dateHolder;

                // Uses the type stored on the holder itself. DATE, ALGORITHM, TIME, PICTURE and
                // CVSEL also set the item value to null here. The other types only reset their
                // widget, and this method does not touch their item value.
                switch (holder.getItemViewType()) {

                    case ElementHolderType.INPUT_TYPE: //Input
                    case ElementHolderType.TEXT_TYPE: //Text Input

                        inputHolder = (ElementInput) holder;
                        inputHolder.getValueElement().setText("");
                        break;

                    case ElementHolderType.LIST_TYPE: //Spinner
                        ElementList listHolder = (ElementList) holder;
                        listHolder.getValueElement().setSelection(0);
                        break;

                    case ElementHolderType.DATE_TYPE: //Date
                        dateHolder = (ElementDate) holder;
                        // The placeholder text goes back on the button, and both the item value
                        // and the holder value are cleared so the placeholder is not read as a
                        // date.
                        dateHolder.getValueElement().setText(R.string.toma_fecha);
                        e.setValue(null);
                        dateHolder.setValue(null);
                        break;

                    case ElementHolderType.BOOL_TYPE: //Check (Bool)
                        ElementBool boolHolder = (ElementBool) holder;
                        boolHolder.getValueElement().setChecked(false);
                        break;

                    case ElementHolderType.CLIST_TYPE: //Custom List
                        ElementCustomList customListHolder = (ElementCustomList) holder;
                        customListHolder.getValueElement().setSelection(0);
                        break;

                    case ElementHolderType.ALGORITHM: //TEXTBOX
                        inputHolder = (ElementInput) holder;
                        inputHolder.getValueElement().setText("");
                        e.setValue(null);
                        // Re-enables the sum because its target field has just been emptied.
                        sumAvailab = true;
                        break;

                    case ElementHolderType.CHECKLIST_TYPE: //CheckList Related
                        ElementComplexList complexListHolder = (ElementComplexList) holder;
                        complexListHolder.getListAdapter().cleanValuesSelected();
                        break;

                    case ElementHolderType.LIST_OBJECT_TYPE: //SQL List
                        ElementListObject listObjectHolder = (ElementListObject) holder;
                        listObjectHolder.getValueElement().setSelection(0);
                        break;

                    case ElementHolderType.MULTIPLE_LIST_OBJECT_TYPE: //Multiple Object
                        ElementMultipleEListObject multipleListHolder = (ElementMultipleEListObject) holder;
                        multipleListHolder.getValueElement().setSelection(0);
                        break;

                    case ElementHolderType.TIME_TYPE: //Time
                        timeHolder = (ElementTime) holder;
                        // Like the date case, the placeholder text is restored and both the item
                        // value and the holder value are cleared.
                        timeHolder.getValueElement().setText(R.string.toma_tiempo);
                        e.setValue(null);
                        timeHolder.set_value(null);
                        break;

                    case ElementHolderType.LIST_RELATED_OBJECT_TYPE: //List Related
                        ElementListRelatedObject listRelatedHolder = (ElementListRelatedObject) holder;
                        listRelatedHolder.getValueElement().setSelection(0);
                        break;

                    case ElementHolderType.PICTURE_TYPE: //Picture
                        e.setValue(null);
                        ElementPicture pictureHolder = (ElementPicture) holder;
                        pictureHolder.setValue(null);
                        break;

                    case ElementHolderType.CV_SELECTION: //CVSEL
                        ElementCvSelection cvSelectionHolder = (ElementCvSelection) holder;
                        // Button text, summary text and product list are all reset, so the row
                        // shows no leftover selection.
                        cvSelectionHolder.getValueElement().setText(R.string.sel_prod);
                        e.setValue(null);
                        cvSelectionHolder.setDisplayText(mActivity.getResources().getText(R.string.products_display_empty).toString());
                        cvSelectionHolder.setRecyclerEmpty();
                        break;
                }
            }
        }
    }

    /**
     * Pairs items by index: the k-th saved item goes into mItems at position k, so the saved list
     * must not be longer than mItems and must be in the same order. The value is copied for every
     * item first. The widget is updated only when a holder is set, and for DATE, TIME and CVSEL
     * the value may then be set again or nulled.
     */
    public void setValuesFromMemory(ArrayList<ItemElemento> items) {

        int index = 0;

        for (ItemElemento i : items) {
            ItemElemento fixedItem = mItems.get(index);
            fixedItem.setValue(i.getValue());

            if (fixedItem.getHolderViewReference() != null) {
                ElementHolder holder = fixedItem.getHolderViewReference();

                switch (holder.getItemViewType()) {

                    case ElementHolderType.INPUT_TYPE: //input
                    case ElementHolderType.TEXT_TYPE: //text
                    case ElementHolderType.ALGORITHM: //text
                        // A null value empties the field rather than showing the text "null".
                        if (i.getValue() == null) {
                            ((ElementInput) holder).getValueElement().setText(null);
                        } else {
                            String val = i.getValue().toString();
                            ((ElementInput) holder).getValueElement().setText(val);
                        }
                        break;

                    // Selects the first entry whose toString equals the value's text. A null value
                    // is compared as "null". With no match, the current selection stays.
                    case ElementHolderType.LIST_TYPE: //Lista
                        Spinner s = ((ElementList) holder).getValueElement();
                        for (int j = 0; j < s.getAdapter().getCount(); j++) {

                            String d = s.getAdapter().getItem(j).toString();
                            if (d.equals(String.valueOf(i.getValue()))) {
                                s.setSelection(j);
                                break;
                            }
                        }
                        break;

                    // A null or empty value shows the date placeholder and stores null. A real
                    // date is shown as its text and turns the item's name back to black.
                    case ElementHolderType.DATE_TYPE: //Date
                        String val = mContext.getString(R.string.toma_fecha);
                        if (i.getValue() != null && !i.getValue().equals("")) {
                            val = i.getValue().toString();
                            filledRequiredField(((ElementDate) holder).getNameElement(), false);
                            fixedItem.setValue(i.getValue());
                        } else {
                            fixedItem.setValue(null);
                        }
                        ((ElementDate) holder).getValueElement().setText(val);
                        break;

                    case ElementHolderType.BOOL_TYPE: //Bool
                        // Only the exact text "1" checks the box. For example, an Integer 1 gives
                        // "1" and checks it, while 1.0 gives "1.0" and "true" also leaves it
                        // unchecked.
                        boolean isTrue = String.valueOf(i.getValue()).equals("1");
                        ((ElementBool) holder).getValueElement().setChecked(isTrue);
                        break;

                    case ElementHolderType.CHECKLIST_TYPE: //Complex
                        ElementComplexList complexListHolder = (ElementComplexList) holder;
                        if (i.getValue() == null)
                            complexListHolder.getListAdapter().cleanValuesSelected();
                        else
                            complexListHolder.getListAdapter().setValues(i.getValue().toString());
                        break;

                    case ElementHolderType.LIST_OBJECT_TYPE: //SQL LIST
                        Spinner s2 = ((ElementListObject) holder).getValueElement();
                        for (int j = 0; j < s2.getAdapter().getCount(); j++) {

                            ElementDataList elementDataList = (ElementDataList) s2.getAdapter().getItem(j);

                            // The value is parsed as an int and matched against each entry's id. A
                            // non-integer text such as "3.0" makes Integer.parseInt throw. A null
                            // value matches nothing.
                            if (i.getValue() != null && elementDataList.getId() == Integer.parseInt(i.getValue().toString())) {
                                s2.setSelection(j);
                                break;
                            }


                        }
                        break;

                    case ElementHolderType.MULTIPLE_LIST_OBJECT_TYPE: //ME List
                        // Reuses the s2 variable. There is no break, so when several rows share
                        // the same nro_hilera_planta, the last one ends up selected.
                        s2 = ((ElementMultipleEListObject) holder).getValueElement();
                        for (int j = 0; j < s2.getAdapter().getCount(); j++) {

                            Hilera_Planta hp = (Hilera_Planta) s2.getAdapter().getItem(j);

                            if (hp.getNro_hilera_planta().equals(String.valueOf(i.getValue()))) {
                                s2.setSelection(j);
                            }
                        }
                        break;

                    case ElementHolderType.TIME_TYPE: //Time
                        String val2 = mContext.getString(R.string.toma_tiempo);
                        if (i.getValue() != null && !i.getValue().equals("")) {
                            val2 = i.getValue().toString();
                            filledRequiredField(((ElementTime) holder).getNameElement(), false);
                            fixedItem.setValue(i.getValue());
                        } else {
                            fixedItem.setValue(null);
                        }
                        ((ElementTime) holder).getValueElement().setText(val2);
                        break;

                    case ElementHolderType.LIST_RELATED_OBJECT_TYPE: //List Related
                        Spinner s3 = ((ElementListRelatedObject) holder).getValueElement();
                        for (int j = 0; j < s3.getAdapter().getCount(); j++) {

                            ElementDataList elementDataList = (ElementDataList) s3.getAdapter().getItem(j);

                            if (i.getValue() != null && elementDataList.getId() == Integer.parseInt(i.getValue().toString())) {
                                s3.setSelection(j);
                                break;
                            }
                        }
                        break;

                    case ElementHolderType.PICTURE_TYPE: //PICTURE
                        // Pictures only keep the value; nothing is drawn here.
                        fixedItem.setValue(i.getValue());
                        break;

                    // The summary shows the product count from splitting the value on ';'. For
                    // example, "a;b;c" appends 3. The value text appends the raw list, and just
                    // the prefix when the value is null.
                    case ElementHolderType.CV_SELECTION: //CVSEL
                        String val3 = mActivity.getResources().getText(R.string.products_display_not_empty).toString();
                        String prods = "";
                        if (i.getValue() != null) {
                            filledRequiredField(((ElementCvSelection)holder).getNameElement(), false);
                            prods = i.getValue().toString();
                            ((ElementCvSelection)holder).setDisplayText(val3 + prods.split(";").length);
                            ((ElementCvSelection)holder).setProdEvalRecycler(prods);
                            fixedItem.setValue(i.getValue());

                        } else {
                            fixedItem.setValue(null);
                        }
                        ((ElementCvSelection)holder).getValueElement().setText(val3 + prods);
                        break;
                }
            }
            index++;
        }
    }

    /**
     * Finds the saved plant for the custom list item: a key made from header combination,
     * evaluation id and lot gives the stored id, and that id gives the plant id saved for this
     * item. index_clist must point at a bound ElementCustomList.
     */
    public void setCustomSpnFromMemory(String cod_lote) {

        CartillaHeadKey key = new CartillaHeadKey();
        key.setKey_combination(mActivity.getmHeaderAdapter().getCombination());
        key.setId_eval(mActivity.getmHeaderData().getId());
        key.setCod_lote(cod_lote);

        long id_hpe = mDB.getIDFromCombo(key);

        // A null result means nothing was saved, so the spinner keeps its current selection.
        String savedPlantId = mDB.getValueForCustomSpn(id_hpe, mItems.get(index_clist).getId_item());
        if (savedPlantId == null) {
            return;
        }

        Spinner s = ((ElementCustomList) mItems.get(index_clist).getHolderViewReference()).getValueElement();
        for (int j = 0; j < s.getAdapter().getCount(); j++) {

            // Plant ids are compared as text. There is no break, so the last matching entry is
            // selected.
            CharSequence cs = String.valueOf(((Planta) s.getAdapter().getItem(j)).getId_planta());
            if (cs.equals(savedPlantId)) {
                s.setSelection(j);
            }
        }
    }

    /**
     * Replaces the custom list's spinner adapter with the plants returned for this lot, crop
     * variety and form. index_clist must already point at a bound ElementCustomList.
     */
    public void getElementForAdapter(String id_lote, String id_var_cultivo, String id_cartilla) {
        ArrayList<Planta> plantaList = mDB.getPlantas(id_lote, id_var_cultivo, id_cartilla);
        ArrayAdapter<Planta> plantaArrayAdapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_list_item_1, plantaList);
        Spinner sp = ((ElementCustomList) mItems.get(index_clist).getHolderViewReference()).getValueElement();
        sp.setAdapter(plantaArrayAdapter);
    }

    /**
     * Returns true when any required item is missing, meaning the check found an error. It paints
     * every such name red but does not reset names that are now filled. The null test comes first
     * and short-circuits, so toString is never called on null. Whitespace-only text counts as
     * empty, for example "  ".
     */
    public boolean filledRequiredFields() {
        boolean error = false;
        for (ItemElemento e : mItems) {
            if ((e.isRequired() && e.getValue() == null) || (e.isRequired() && e.getValue().toString().trim().length() == 0)) {
                e.TextViewElementName().setTextColor(mContext.getColor(R.color.red_all_pending));
                error = true;
            }
        }
        return error;
    }


    /**
     * Returns the first matching item's value, which can be null, or an empty string when no item
     * has that id. Callers can therefore tell an unset item from a missing one.
     */
    public Object getElementValues(int id) {
        for (ItemElemento e : mItems) {
            if (e.getId_item() == id)
                return e.getValue();
        }
        return "";
    }

    /**
     * First item with this id, or null when none matches.
     */
    public ItemElemento getElementById(int id) {
        for (ItemElemento e : mItems) {
            if (e.getId_item() == id)
                return e;
        }
        return null;
    }

    /**
     * Item 95 is excluded. Null values are set to 0 in the items, any label containing "Total"
     * sets the total (the last one wins), and every other item is added to the sum, so they must
     * all be numeric. For example, total 50 with 20 and 25 passes, and with 20 and 35 it fails; a
     * sum equal to the total passes.
     */
    public boolean values_comparation() {
        double valor = 0.0;
        double Tmantado = 0.0;
        for (ItemElemento e : mItems) {

            if (e.getId_item() == 95) {
                continue;
            }

            if (e.getValue() == null) {
                e.setValue(0);
            }

            if (e.getDisplay().contains("Total")) {
                Tmantado = Double.parseDouble(String.valueOf(e.getValue()));
            } else {
                valor += Double.parseDouble(String.valueOf(e.getValue()));
            }
        }

        if (valor > Tmantado) {
            Toast.makeText(mContext, "La sumatoria de los racimos digitados no puede ser superior al total de racimos", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same connection test as showModTv, for holders that need the answer without a TextView.
     */
    public boolean idVerificationFF() {
        return mActivity.getMDB().getConnection().getmID().equals("396558741");
    }

    public Database_EvaluationForm getDataBaseReference() {
        return mDB;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Runs only for one connection ID, header type 12, and while sumAvailab is true. It adds the
     * non-null values from index 2 up to size minus 3, leaving out the last two items. For
     * example, "3", "4.0" and null add up to 7.0.
     */
    public void setAlgorithmValue() {

        if (mActivity.getMDB().getConnection().getmID().equals("641876593") && mActivity.getmHeaderData().getType() == 12) {

            if (sumAvailab) {
                float total_items = 0;

                for (int i = 2; i < mItems.size() - 2; i++) {
                    if (mItems.get(i).getValue() != null) {
                        // A trailing ".0" is removed before parsing, so "4.0" is read as "4".
                        total_items += Float.parseFloat(mItems.get(i).getValue().toString().replaceAll("\\.0$", ""));
                    }
                }

                // The total is stored as a Float in item 7, and rebinding that row redraws it from
                // the model.
                mItems.get(7).setValue(total_items);
                notifyItemChanged(7);

            }

        }
    }

    /**
     * true paints the name in the pending red and false turns it back to black. The restore paths
     * pass false once a value is set.
     */
    public void filledRequiredField(TextView v, boolean filled) {
        if (filled) {
            v.setTextColor(mContext.getColor(R.color.red_all_pending));
        } else {
            v.setTextColor(mContext.getColor(R.color.black));
        }
    }

    /**
     * Runs only for one connection ID and header type 5 when the item at position 2 has item id 21
     * and id 5. Its list options are then rebuilt from the text selected in the header spinner.
     */
    public void CustomElemetsFromHeaderPampaBajaAdapter() {

        if (mDB.getConnection().getmID().equals("987317434") && mActivity.getmHeaderData().getType() == 5 && mItems.get(2).getId_item() == 21) {
            if (mDB.getConnection().getmID().equals("987317434") && mItems.get(2).getId() == 5) {
                String s;

                switch (mActivity.selectedSpnHeader()) {
                    case "Caña":
                        s = "Seleccionar;CAÑA D;CAÑA V;CAÑA N";
                        break;

                    case "Cargador":
                        s = "Seleccionar;CARG. D;CARG. V;CARG. N";
                        break;

                    case "Piton":
                        s = "Seleccionar;PITON B;PITON M";
                        break;

                    default:
                        // An unrecognised header choice leaves s empty, and splitting it gives a
                        // single empty option.
                        s = "";
                }

                ElementList listHolder = (ElementList) mItems.get(2).getHolderViewReference();

                // Called from onBindViewHolder as well, so position 2 may have no holder yet; in
                // that case nothing is changed.
                if (listHolder == null) return;

                listHolder.getValueElement().setAdapter(new ArrayAdapter<>(getContext(), R.layout.custom_spinner_layout, s.split(";")));
            }
        }
    }

    /**
     * Builds a report of each positive item value as a share of the sample weight, for one
     * connection ID only. type picks the sample item id and the first list index to report. For
     * example, sample 200 and value 50 give "50(25%)", and DecimalFormat "0.####" keeps up to four
     * decimals, as in 33.3333 for 1/3.
     */
    public String showPercentage(int type) {

        if (mActivity.getMDB().getConnection().getmID().equals("356142207")) {
            DecimalFormat format = new DecimalFormat("0.####");
            int sampleId;
            int start;

            // Item holding the sample weight and first item to report
            if (type == 1) {
                sampleId = 9;
                start = 9;
            } else if (type == 5) {
                sampleId = 53;
                start = 3;
            } else {
                // Any other type looks for item id 0 and starts at index 0.
                sampleId = 0;
                start = 0;
            }

            StringBuilder builder = new StringBuilder();
            builder.append("Muestra (gr): ");

            double sample = 0;
            for (ItemElemento e : mItems) {
                if (e.getId_item() == sampleId) {
                    // A null sample counts as 0 and leads to the "must enter the weight" message
                    // below.
                    sample = Double.parseDouble(String.valueOf(e.getValue() == null ? 0 : e.getValue()));
                    builder.append(sample).append("\n------------------------\n\n");
                    break;
                }
            }

            if (sample == 0) {
                return "Debe ingresar el peso\nde la muestra";
            }

            for (int i = start; i < mItems.size(); i++) {
                if (mItems.get(i).getValue() != null) {
                    double value = Double.parseDouble(String.valueOf(mItems.get(i).getValue()));
                    // Any value larger than the sample ends the report with an error text, even
                    // after earlier lines have been added.
                    if (value > sample) {
                        return "Debe ingresar un peso\n de muestra válido";
                    }
                    // Zero and negative values are left out of the report.
                    if (value > 0) {
                        builder.append(mItems.get(i).getDisplay()).append("\n").append(mItems.get(i).getValue())
                                .append("(").append(format.format(value * 100 / sample)).append("%)\n\n");
                    }
                }
            }

            // Drops the final "\n\n". The header line already ends with it, so the builder has at
            // least two characters to trim.
            return builder.substring(0, builder.length() - 2);
        }
        return "Fail at retreaving data";
    }

    /**
     * Only for header type 1: when the current stop has not been evaluated for this evaluation,
     * lot and combination, the input with item id 7 shows the justification name for index. The
     * lot comes from the activity's static lot spinner, whose selected item must be a Lote, and
     * item 7's holder must be an ElementInput.
     */
    public void ShowDefaultText(int index) {

        if (mActivity.getmHeaderData().getType() == 1) {
            for (ItemElemento e : mItems) {
                ElementHolder holder = e.getHolderViewReference();
                if (e.getId_item() == 7) {
                    CartillaHeadKey key = new CartillaHeadKey();
                    key.setId_eval(mActivity.getmHeaderData().getId());
                    key.setCod_lote(((Lote) FormEvaluation.getmLotes().getSelectedItem()).getId_lote());
                    key.setKey_combination(getmActivity().getmHeaderAdapter().getCombination());
                    mActivity.getMDB().getIDFromCombo(key);

                    // The field is only written when the stop has no evaluation yet, so saved text
                    // is left in place.
                    if (!getmActivity().getMDB().CheckIfCurrentStopIsEvaluated(mActivity.getmHeaderData().getId(), ((Lote) FormEvaluation.getmLotes().getSelectedItem()).getId_lote(), getmActivity().getmHeaderAdapter().getCombination())) {
                        ((ElementInput) holder).getValueElement().setText(mActivity.getMDB().getJustificationName(index));
                    }
                }
            }
        }
    }

    /**
     * Copies the id selected in the item 6 list into the item 7 input as a justification name.
     * Item 6 must come before item 7 in the list, or index is still 0 when item 7 is handled. Both
     * holders must be bound with these holder types, and item 6's spinner must have a selected
     * ElementDataList.
     */
    public void FixJustificationDefaultValue() {

        int index = 0;
        for (ItemElemento e : mItems) {
            ElementHolder holder = e.getHolderViewReference();

            if (e.getId_item() == 6) {
                index = ((ElementDataList)((ElementListObject) holder).getValueElement().getSelectedItem()).getId();
            }

            if (e.getId_item() == 7) {
                ((ElementInput) holder).getValueElement().setText(mActivity.getMDB().getJustificationName(index));
            }
        }

    }
}
