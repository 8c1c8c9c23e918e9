/*
 * Drives a row of evaluation headers, each either a numeric counter or a spinner, whose joined
 * values form a comma-separated key for records in the owning FormEvaluation's database. Each
 * HeaderItem keeps a reference to its holder, and most methods read and write values straight
 * through those holders instead of rebinding. When a header changes,
 * updateLastValuesForNextHeaders fills the later headers from the last stored combination and then
 * calls loadValues. loadValues looks up the id for the current combination and either loads the
 * saved element values into the elements adapter or clears them. The settingTheHeaders flag is
 * true while headers are being filled in by code.
 */
package com.drabeto.fenuvaing.App.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.Holders.Headers.HeaderHolder;
import com.drabeto.fenuvaing.App.Holders.Headers.HeaderNumber;
import com.drabeto.fenuvaing.App.Holders.Headers.HeaderSpinner;
import com.drabeto.fenuvaing.App.Models.DataModels.HeaderInformation;
import com.drabeto.fenuvaing.App.Models.DataModels.HeaderItem;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaHeadKey;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Lote;
import com.drabeto.fenuvaing.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HeadersAdapters extends RecyclerView.Adapter<HeaderHolder> {
    private final ArrayList<HeaderItem> mItems;
    private final Context mContext;
    private final FormEvaluation mActivity;
    /**
     * Numeric headers are view type 0 and spinners are 1. These constants are also compared
     * against holder.getItemViewType() elsewhere, so they must match what getItemViewType returns.
     */
    private static final int SPINNER_HEADER=1;
    private static final int NORMAL_HEADER=0;
    /**
     * Index of the header last passed to updateLastValuesForNextHeaders; it is written there only
     * for a fixed set of connection ids.
     */
    public int HeaderPosition=0;
    public HashMap<Integer, RecyclerView.ViewHolder> holderHashMap=new HashMap<>();
    /**
     * Exposed through isSettingTheHeaders; it is set in setHeaders and
     * updateLastValuesForNextHeaders and cleared at their ends.
     */
    private boolean settingTheHeaders;

    public HeadersAdapters(ArrayList<HeaderItem> mItems, Context act,FormEvaluation mActivity) {
        this.mItems = mItems;
        this.mContext = act;
        this.mActivity=mActivity;
    }

    @Override
    public int getItemViewType(int position) {

        // Any description containing the substring "nro_" gives a numeric header; every other
        // description gives a spinner.
        if (mItems.get(position).getItem_description().contains("nro_")){
            return NORMAL_HEADER;
        }else {
            return SPINNER_HEADER;
        }
    }

    @NonNull
    @Override
    public HeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == NORMAL_HEADER){
            return new HeaderNumber(LayoutInflater.from(mContext).inflate(R.layout.item_header, parent, false),mActivity,this);

        }else {
            // The first custom-size layout wins when there are exactly four headers or the
            // connection id matches one fixed value. A second layout applies for another fixed id
            // when there are more than two headers; otherwise the standard spinner layout is used.
            if(mItems.size() == 4 || mActivity.getMDB().getConnection().getmID().equals("258179367")){

                    return new HeaderSpinner(LayoutInflater.from(mContext).inflate(R.layout.item_spinner_header_custom_size, parent, false));
                }
            if(mActivity.getMDB().getConnection().getmID().equals("574324797") && mItems.size() > 2){
                return new HeaderSpinner(LayoutInflater.from(mContext).inflate(R.layout.item_spinner_header_custom_size_2, parent, false));
            }
            return new HeaderSpinner(LayoutInflater.from(mContext).inflate(R.layout.item_spinner_header, parent, false));
        }

    }
    @Override
    public void onBindViewHolder(@NonNull HeaderHolder holder, int position) {
        if(getItemViewType(position) == NORMAL_HEADER){
            ((HeaderNumber)holder).Bind(mItems.get(position),position,this);
            // The last index is itemCount - 1, so only a numeric header in the final slot is
            // disabled after binding.
            if (position == getLastHeaderIndex()){
                ((HeaderNumber)holder).disableLastHeader();
            }

        }else {
            ((HeaderSpinner)holder).Bind(mItems.get(position),position,this);
        }

    }

    public boolean isSettingTheHeaders() {
        return settingTheHeaders;
    }

   public FormEvaluation getmActivity() {
        return mActivity;
   }

    /**
     * Advances the final header by one step and then refreshes the values that depend on it. With
     * a single header, index 0 is also the last one, so both branches act on the same item; the
     * comment is cleared first in either case.
     */
    public void goToNext(){
       if(mItems.size()>1){
           mActivity.setComment(null);
           HeaderItem lastElement=mItems.get(getLastHeaderIndex());
           int type=lastElement.getHolderReference().getItemViewType();
           switch (type){
               case NORMAL_HEADER:
                  // The text is parsed as an integer and written back incremented, so "4" becomes
                  // "5". For two fixed id and form-type pairs, the text is left unchanged when the
                  // next value would be 5 or 16, so the counter stops at 4 or 15 there.
                  int nextValue=Integer.parseInt(lastElement.getValue().toString())+1;

                       if(nextValue == 5 && mActivity.getMDB().getConnection().getmID().equals("356841128") && mActivity.getmHeaderData().getType() == 14){
                       }
                       else if(nextValue == 16 && mActivity.getMDB().getConnection().getmID().equals("657815410") && mActivity.getmHeaderData().getType() == 7){

                       }else {
                           lastElement.getHolderAsNumberType().getmHeaderValue().setText(String.valueOf(nextValue));

                       }


                   break;
               case SPINNER_HEADER:

                   Spinner sp= lastElement.getHolderAsSpinnerType().getSpinner_header();
                   int DSPposition=sp.getSelectedItemPosition();

                   // The selection moves only when it is not on the last entry; with 3 entries,
                   // position 2 stays where it is.
                   if(DSPposition < sp.getAdapter().getCount() -1){
                       sp.setSelection(DSPposition+1);
                   }

                   break;

           }
       }else {
           mActivity.setComment(null);
           HeaderItem lasElement=mItems.get(0);
           int type=lasElement.getHolderReference().getItemViewType();
           switch (type){
               case NORMAL_HEADER:
                       int nextValue=Integer.parseInt(lasElement.getValue().toString())+1;
                       lasElement.getHolderAsNumberType().getmHeaderValue().setText(String.valueOf(nextValue));
                   break;
               case SPINNER_HEADER:
                   HeaderSpinner dspHeader = (HeaderSpinner) lasElement.getHolderReference();
                   Spinner sp= dspHeader.getSpinner_header();
                   int DSPposition=sp.getSelectedItemPosition();
                   if(DSPposition < sp.getAdapter().getCount() -1){
                       sp.setSelection(DSPposition+1);
                   }
                   break;
           }
       }
        // Called with the last index, so no later headers are refilled and loadValues runs with
        // lastTime false.
        updateLastValuesForNextHeaders(getLastHeaderIndex());

   }

    /**
     * Looks up the last stored combination that starts with the given prefix, for the current
     * evaluation and the selected lote. Returns "0" when the database returns null, and callers
     * treat "0" as nothing saved.
     */
    public String getLastCombinationForAnyHeader(String combination){
        String rs=mActivity.getMDB().getLastComboFromAnyPosition(mActivity.getmHeaderData().getId(), ((Lote) FormEvaluation.getmLotes().getSelectedItem()).getId_lote(),combination);
        String last;
        if(!(rs == null)){
            last=rs;}
        else{
            last="0";
        }

        return last;

    }

    /**
     * Next value for a single header: the stored last combination plus one, or 1 when nothing is
     * stored. A stored "7" gives 8.
     */
    public int getMaxFor1(){
        String rs=mActivity.getMDB().getLastComboForOne(mActivity.getmHeaderData().getId(), ((Lote) FormEvaluation.getmLotes().getSelectedItem()).getId_lote());
        if(rs == null){
            return 1;
        }else {
            return Integer.parseInt(rs)+1;
        }

    }

   /**
    * Applies a saved header record to the visible headers and then loads its element values. A
    * null record instead cleans the elements adapter, or creates it empty, and resets every header
    * to its first value.
    */
   public void setHeaders(HeaderInformation headerFromLote){

        if (headerFromLote == null){

            if(mActivity.getmElementosAdapter() != null){
                mActivity.getmElementosAdapter().setAdapterForCustomSpinner(true);
                mActivity.getmElementosAdapter().CleanValues(true,true,"SetHeaders-KeyNull");
                mActivity.setInfoText();

            }else {
                mActivity.InitElementos(null);
            }
            defualtCombo(true);

            return;
        }

       // The key is split on commas, and part i goes to header i: as text for a numeric header, or
       // as the spinner entry whose text matches exactly. A key of "3,A" sets header 0 to "3" and
       // selects "A" on header 1. If no entry matches, the spinner is left unchanged. The key must
       // not have more parts than there are headers, or mItems.get fails.
       if (mItems.size() > 1){
           settingTheHeaders=true;
           String[] combination=headerFromLote.getKey_combination().split(",");
           for (int i = 0; i < combination.length; i++) {
               HeaderItem item=mItems.get(i);
               item.setValue(combination[i]);
               HeaderHolder holderRef=item.getHolderReference();

               switch (holderRef.getItemViewType()){

                   case NORMAL_HEADER:
                       String num=combination[i];//here is the combination headerI=headerI on header Number.
                       TextView tmp= ((HeaderNumber) holderRef).getmHeaderValue();
                       tmp.setText(num);
                       break;

                   case SPINNER_HEADER:
                       String nroVal=combination[i];//here is the combination headerI=headerI on SPINNER.
                       HeaderSpinner holder= (HeaderSpinner) holderRef;
                       Spinner tmpSpinner=holder.getSpinner_header();
                       Adapter adapter= tmpSpinner.getAdapter();
                       String value;
                       for (int j = 0; j < adapter.getCount(); j++) {
                           value=tmpSpinner.getItemAtPosition(j).toString();
                           if(value.equals(nroVal)){
                               tmpSpinner.setSelection(j);
                               break;
                           }
                       }

                       break;
               }

           }
       }else {
           // With a single header, the whole key becomes its value and row 0 is rebound to show
           // it.
           mItems.get(0).setValue(headerFromLote.getKey_combination());
           notifyItemChanged(0);

       }

       // Cleared on both paths before the record's saved element values are loaded.
       settingTheHeaders=false;
       loadValuesFromLote(headerFromLote);

   }

    /**
     * Loads the element values saved under the record's detail id. When nothing is saved, the
     * elements adapter is created empty or cleaned and the method returns without repainting.
     */
    private void loadValuesFromLote(HeaderInformation headerInformation){
        ArrayList<ItemElemento> elementosFromBD=mActivity.getMDB().getValuesFromSavedPlant(headerInformation.getId_head_detail());

        if(elementosFromBD == null){

            if(mActivity.getmElementosAdapter() == null){
                Log.d("HEADERS", "loadValuesFromLote: Mean is set to null 1st time - PAST iD RETURNED");
                mActivity.InitElementos(null);
            }else {
                mActivity.getmElementosAdapter().setAdapterForCustomSpinner(false);
                mActivity.getmElementosAdapter().CustomElemetsFromHeaderPampaBajaAdapter();

                mActivity.getmElementosAdapter().CleanValues(false,true,"LoadValuesFromLotes-ValNull");

            }

            return;

        }

        // Saved values exist, so numeric headers turn cyan before the adapter is created from them
        // the first time or refilled afterwards.
        paintSavedCombo();
        if(mActivity.getmElementosAdapter() == null){

                Log.d("HEADERS", "loadValuesFromLote: Happening first time.");
                mActivity.getMDB().setInitElements(mActivity.getmHeaderData().getType(),elementosFromBD);
                mActivity.InitElementos(elementosFromBD);


        }else {
            Log.d("HEADERS", "loadValuesFromLote: Happening first time is not.");
            mActivity.getmElementosAdapter().setAdapterForCustomSpinner(false);
            mActivity.getmElementosAdapter().CustomElemetsFromHeaderPampaBajaAdapter();
            mActivity.getmElementosAdapter().setValuesFromMemory(elementosFromBD);

        }
        // For forms with variedades, the variedad stored under the same detail id is restored.
        if(mActivity.isHasVariedades()){
            String memory=mActivity.getMDB().getSavedVariedad(headerInformation.getId_head_detail());
            mActivity.LookForSavedVariedad(memory);
        }

    }

   /**
    * Builds a lookup key from the evaluation id, the selected lote and the current header
    * combination, and resolves it to a stored id, where -1 means no record. flag is forwarded to
    * CleanValues. For one connection id, flag false also triggers CustomAutoIncrementablePersist.
    */
   public void loadValues(boolean flag){
        long id;
        CartillaHeadKey key=new CartillaHeadKey();
        key.setId_eval(mActivity.getmHeaderData().getId());
        key.setCod_lote(((Lote) FormEvaluation.getmLotes().getSelectedItem()).getId_lote());
        key.setKey_combination(getCombination());
        id=mActivity.getMDB().getIDFromCombo(key);

        if(id == -1){

            if(mActivity.getmElementosAdapter() != null){
                // With no saved record, certain connection id and form type pairs use
                // CustomCleanValues instead of the generic CleanValues.
                if(mActivity.getMDB().getConnection().getmID().equals("641876593") && mActivity.getmHeaderData().getType() == 20){
                    mActivity.getmElementosAdapter().CustomCleanValues();
                }else if(mActivity.getMDB().getConnection().getmID().equals("962814520") && (mActivity.getmHeaderData().getType() == 2 || mActivity.getmHeaderData().getType() == 4  || mActivity.getmHeaderData().getType() == 5 || mActivity.getmHeaderData().getType() == 21 || mActivity.getmHeaderData().getType() == 23 || mActivity.getmHeaderData().getType() == 11 || mActivity.getmHeaderData().getType() == 25)){
                    mActivity.getmElementosAdapter().CustomCleanValues();
                }else if(mActivity.getMDB().getConnection().getmID().equals("972846131") && mActivity.getmHeaderData().getType() == 9){
                    mActivity.getmElementosAdapter().CustomCleanValues();
                } else if(mActivity.getMDB().getConnection().getmID().equals("915620347") &&  (mActivity.getmHeaderData().getType() == 5 || mActivity.getmHeaderData().getType() == 8 || mActivity.getmHeaderData().getType() == 9) ){
                    mActivity.getmElementosAdapter().CustomCleanValues();
                }else {

                    mActivity.getmElementosAdapter().CleanValues(false,flag,"LoadValues-IdNULL");
                }
                if(mActivity.getMDB().getConnection().getmID().equals("457986435") && !flag ){
                    mActivity.getmElementosAdapter().CustomAutoIncrementablePersist();
                }
                mActivity.getmElementosAdapter().setAdapterForCustomSpinner(false);
                mActivity.getmElementosAdapter().CustomElemetsFromHeaderPampaBajaAdapter();
                         } else {
                Log.d("HEADERS", "loadValues: Is set to null - FROM some header WITHOUT COMBO");
                mActivity.InitElementos(null);
            }
            // With false, defualtCombo only recolors numeric headers black and keeps their values,
            // replacing the cyan saved-state color.
            defualtCombo(false);
            settingTheHeaders=false;

            if(mActivity.getMDB().getConnection().getmID().equals("659841723")){
                mActivity.getmElementosAdapter().FixJustificationDefaultValue();
            }
            return;

        }

            // The id exists but no element values are stored for it, so elements are cleaned
            // without repainting the headers.
            ArrayList<ItemElemento> elementosFromBD=mActivity.getMDB().getValuesFromSavedPlant(id);
            if(elementosFromBD == null){
                if(mActivity.getmElementosAdapter() == null)
                    mActivity.InitElementos(null);
                else
                    mActivity.getmElementosAdapter().CleanValues(false,false,"LoadValues-ValNull");
                if(mActivity.getMDB().getConnection().getmID().equals("457986435") ){
                    mActivity.getmElementosAdapter().CustomAutoIncrementablePersist();
                }
                settingTheHeaders=false;
                return;

            }

        // A saved record was found, so numeric headers turn cyan before the stored element values
        // are loaded.
        paintSavedCombo();

            if(mActivity.getmElementosAdapter() == null){
                mActivity.getMDB().setInitElements(mActivity.getmHeaderData().getType(),elementosFromBD);
                Log.d("HEADERS", "loadValues:elementos is null Is setted - FROM some header WITH COMBO");
                mActivity.InitElementos(elementosFromBD);


            }else {
                Log.d("HEADERS", "loadValues:Elements are not null and values loaded - FROM some header WITH COMBO");
                mActivity.getmElementosAdapter().setAdapterForCustomSpinner(false);
                mActivity.getmElementosAdapter().CustomElemetsFromHeaderPampaBajaAdapter();
                mActivity.getmElementosAdapter().setValuesFromMemory(elementosFromBD);

            }
       // Restores the saved variedad for this id. When the elements adapter has a custom spinner,
       // that spinner is also filled for the selected lote.
       if(mActivity.isHasVariedades()){
           String memory=mActivity.getMDB().getSavedVariedad(id);
           mActivity.LookForSavedVariedad(memory);
           if(mActivity.getmElementosAdapter().hasCustomSpn()){
               mActivity.getmElementosAdapter().setCustomSpnFromMemory(key.getCod_lote());
           }

       }

    }

    /**
     * Recolors every numeric header black. With flag true it also sets numeric text to "1" and
     * moves each spinner to entry 0. It reads each item's holder reference, so the headers must
     * already be bound.
     */
    private void defualtCombo(boolean flag){
        int headerType;
        for (HeaderItem headerItem:mItems){
           RecyclerView.ViewHolder holder=headerItem.getHolderReference();
             headerType=holder.getItemViewType();

             switch (headerType){
                 case NORMAL_HEADER:
                     HeaderNumber tmpholder=(HeaderNumber) holder;
                     tmpholder.getmHeaderValue().setTextColor(mContext.getColor(R.color.black));
                     if (flag){
                         ((HeaderNumber) holder).getmHeaderValue().setText("1");
                     }
                 break;

                 case SPINNER_HEADER:
                     if (flag){
                         ((HeaderSpinner)holder).getSpinner_header().setSelection(0);
                     }

                     break;
             }
            }

    }

    /**
     * Colors numeric headers cyan to mark a saved combination; items with no bound holder are
     * skipped.
     */
    public void paintSavedCombo(){
        for (HeaderItem headerItem:mItems){
            if (headerItem.getHolderReference()!=null && headerItem.getHolderReference().getItemViewType()==NORMAL_HEADER){
                headerItem.getHolderAsNumberType().getmHeaderValue().setTextColor(mContext.getColor(R.color.cyan));
            }
        }
    }

    /**
     * Joins each header's current holder value with commas and no trailing comma, so values 3, A
     * and 12 give "3,A,12". loadValues uses this string as the lookup key.
     */
    public String getCombination(){
        StringBuilder sb=new StringBuilder();
        int i=0;
        for (HeaderItem hItem:mItems){
            String tmp=hItem.getActualValueFromHolder();
            sb.append(tmp);
            if(i < mItems.size() -1){
                sb.append(",");
            }
            i++;
        }

        return sb.toString();
    }


    /**
     * Same join but stops after index position, giving a prefix: position 1 over 3, A, 12 gives
     * "3,A", and position 0 gives "3".
     */
    public String getCombinationHeaderByPos(int position){
        StringBuilder sb=new StringBuilder();
        int i=0;
        for (HeaderItem hItem:mItems){
            String tmp=hItem.getActualValueFromHolder();
            sb.append(tmp);
            if(i < position){
                sb.append(",");
            }
            if(i == position){
                break;
            }
            i++;
        }

        return sb.toString();
    }

    /**
     * Returns -1 when there are no headers.
     */
    public int getLastHeaderIndex(){
        return (getItemCount()-1);
    }

    @Override
    public int getItemCount() {
        return mItems!=null ? mItems.size() : 0;
    }

    /**
     * After header whichHeader changes, fetches the last stored combination beginning with the
     * prefix up to that header. When whichHeader is not the last header, it copies that
     * combination's later parts into the later headers. The local lastTime is true exactly when
     * those headers are refilled, and it is then passed to loadValues.
     */
    public void updateLastValuesForNextHeaders(int whichHeader){
        settingTheHeaders=true;
        int valueParsed;
        boolean lastTime=false;
        String lastCombination=getLastCombinationForAnyHeader(getCombinationHeaderByPos(whichHeader));

        if(whichHeader != getLastHeaderIndex()){
            lastTime=true;
        }
        if(mActivity.pampaBajaCondition(whichHeader)){
            TextView tmpHolder=mItems.get(2).getHolderAsNumberType().getmHeaderValue();
            // When pampaBajaCondition holds, only header 2 is set, from part 2 of the last
            // combination; it shows 1 when nothing is saved or the part is 0. Later headers are
            // then not refilled.
            valueParsed=Integer.parseInt(lastCombination.equals("0") ? "1": lastCombination.split(",")[2]);
            if(valueParsed == 0){
                tmpHolder.setText("1");
            }else {
                tmpHolder.setText(String.valueOf(valueParsed));
            }
            lastTime=false;
        }
        if(mActivity.betaCondition(whichHeader)){
            mActivity.getmElementosAdapter().setAdapterForCustomSpinner(false);
        }


        if(lastTime){
            for (int i = whichHeader+1; i < getItemCount(); i++) {
                HeaderItem tmpHeaderItem=mItems.get(i);
                // Header i takes part i of the last combination, or "1" when nothing is saved.
                // With last "3,A,7" and whichHeader 0, header 1 gets "A" and header 2 gets "7"; a
                // numeric 0 is shown as 1.
                String tmp= (lastCombination.equals("0")) ? "1":lastCombination.split(",")[i];

                switch (tmpHeaderItem.getHolderReference().getItemViewType()){
                    case NORMAL_HEADER:
                      TextView tmpHolder=tmpHeaderItem.getHolderAsNumberType().getmHeaderValue();
                      valueParsed=Integer.parseInt(tmp);
                      if(valueParsed == 0){
                         tmpHolder.setText("1");
                     }else {
                          tmpHolder.setText(String.valueOf(valueParsed));
                      }
                        break;

                    case SPINNER_HEADER:
                          Spinner tmpSPN=tmpHeaderItem.getHolderAsSpinnerType().getSpinner_header();
                          // A value of "1" first resets the spinner to entry 0, so it stays there
                          // if no entry's text equals "1".
                          if (tmp.equals("1")){
                          tmpSPN.setSelection(0);
                          }
                          Adapter adapter= tmpSPN.getAdapter();
                          String value;
                          for (int j = 0; j < adapter.getCount(); j++) {
                              value=tmpSPN.getItemAtPosition(j).toString();
                              if(value.equals(tmp)){
                                  tmpSPN.setSelection(j);
                                  break;
                              }
                          }
                        break;
                }
            }
        }

        // Copies each holder's displayed value back into its item, so item values match the screen
        // before loading.
        for (final HeaderItem headerItem:mItems){
            headerItem.setValue(headerItem.getHolderReference().retrieveData());
           }

        // For two fixed id and form-type pairs, any header after the first forces
        // loadValues(false).
        boolean special_Case_1 = whichHeader>0 && mActivity.getmHeaderData().getType()==9 && mActivity.getMDB().getConnection().getmID().equals("657815410");
        boolean special_Case_2 = whichHeader>0 && mActivity.getmHeaderData().getType()==1 && mActivity.getMDB().getConnection().getmID().equals("962814520");

        if (special_Case_1) {
            lastTime = false;

        }
        if (special_Case_2) {
            lastTime = false;
        }
        // HeaderPosition is recorded only for this fixed set of connection ids.
        if(mActivity.getMDB().getConnection().getmID().equals("641876593") || mActivity.getMDB().getConnection().getmID().equals("962814520") || mActivity.getMDB().getConnection().getmID().equals("972846131") || mActivity.getMDB().getConnection().getmID().equals("915620347") ){
            HeaderPosition = whichHeader;
        }
        // Loads or clears element values for the combination now on screen, then refreshes the
        // info text before the flag is cleared.
        loadValues(lastTime);
        mActivity.setInfoText();
        settingTheHeaders=false;
    }

}
