/*
 * Binds one form row whose editor is an EditText, copying what the user types into the row's
 * ItemElemento and asking the adapter to recompute algorithm values and the displayed sum. Bind
 * detaches the previous watcher, attaches a new one for the current item, and then sets up
 * keyboard behaviour for the row's type. Rows of the algorithm type are read-only. A formula
 * between pipe signs in their content names other input rows by id. When any of those rows loses
 * focus, the formula is filled with their current values, solved with MathExpression and written
 * into the algorithm row.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Adapters.AdapterElementos;
import com.drabeto.fenuvaing.App.Holders.Interface.ElementHolderType;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.R;
import com.itis.libs.parserng.android.expressParser.MathExpression;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ElementInput extends ElementHolder {
    private AdapterElementos adapterElementos;
    /**
     * The view comes from the superclass lookup and is cast once at construction, so the layout
     * for this holder has to supply an EditText there or construction throws ClassCastException.
     */
    private final EditText valueElement = (EditText) super.getValueElement();
    private TextView elementDisplay;
    /**
     * Kept so the next Bind can remove it. Otherwise a recycled holder would keep writing edits
     * into every item it had shown before.
     */
    private TextWatcher valueWatcher;

    public ElementInput(@NonNull View itemView, int tipo, AdapterElementos adapterElementos) {
        super(itemView, tipo);
        this.adapterElementos = adapterElementos;
        elementDisplay = itemView.findViewById(R.id.elementDisplay);
    }

    @Override
    public EditText getValueElement() {
        return valueElement;
    }

    /**
     * The adapter parameter shadows the field of the same name, and every lambda below uses the
     * parameter. super.Bind runs while no watcher is attached, so any text it puts in the field is
     * not fed back through afterTextChanged.
     */
    public void Bind(ItemElemento item, AdapterElementos adapterElementos) {
        // a recycled holder drops the watcher of the item it showed before
        valueElement.removeTextChangedListener(valueWatcher);
        super.Bind(item);
        // The long press only acts for the connection whose id equals the fixed string below, and
        // only on the item with id 7. It asks for confirmation before the adapter restores the
        // default justification. Returning false leaves the long click unconsumed.
        elementDisplay.setOnLongClickListener(v -> {
            if(adapterElementos.getmActivity().getMDB().getConnection().getmID().equals("659841723")){
                if(item.getId_item() == 7){
                    new AlertDialog.Builder(getContext()).setTitle("Justificación")
                            .setMessage("La justificación ya se encuentra guardada. ¿Desea obtener el valor por defecto del insumo seleccionado?")
                            .setIcon(R.drawable.ic_warning)
                            .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                               adapterElementos.FixJustificationDefaultValue();
                            })
                            .setNegativeButton(android.R.string.cancel,null)
                            .setCancelable(false).create().show();
                }
            }
            return false;
        });
        valueElement.addTextChangedListener(valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int tipo = getElementViewType();
                // types 2 and 6 hold text, every other type holds a number
                if(tipo == ElementHolderType.TEXT_TYPE || tipo == ElementHolderType.ALGORITHM){
                    if(editable.length()>0){
                        item.setValue(editable.toString());
                    }else{
                        item.setValue(null);
                    }
                }else{
                    // A leading dot is accepted as the start of a decimal: "." alone clears the
                    // value, while ".5" is parsed by Float.valueOf to 0.5.
                    if(editable.toString().startsWith(".")){
                        if(editable.length()>1){
                            item.setValue(Float.valueOf(editable.toString()));
                        }else{
                            item.setValue(null);
                        }
                    }else if(editable.length()>0){
                        item.setValue(Float.valueOf(editable.toString()));
                    }else{
                        item.setValue(null);
                    }
                    // Only numeric edits recompute algorithm rows and the sum. Text and algorithm
                    // edits just update the item.
                    adapterElementos.setAlgorithmValue();
                    adapterElementos.showSumOnTextView();
                }
                // Once a required field holds any text, the adapter is told it is filled. Emptying
                // the field again sends nothing from here.
                if(item.isRequired())
                    if(editable.length()>0)
                        adapterElementos.filledRequiredField(getNameElement(),false);
            }
        });
        //here i check the type of keyboard the inputText will use
        elementInputBehaviour(getElementViewType(),item,adapterElementos);

        if(getElementViewType()==ElementHolderType.TEXT_TYPE)
            setTextType();

        // The focus request is one-shot. The flag is cleared so that rebinding the row does not
        // reopen the keyboard.
        if(item.isRequestingFocus()){
            AppUtils.ShowSoftKeyBoard(valueElement);
            item.setRequestingFocus(false);
        }
    }

    /**
     * Algorithm rows are disabled and wired to their operand rows. Every other row gets IME
     * navigation: Next moves focus through the adapter to the following position, and the row
     * flagged as last focus shows Done instead.
     */
    private void elementInputBehaviour(int tipo,ItemElemento itemElemento,AdapterElementos adapterElementos){
        if(tipo == ElementHolderType.ALGORITHM){
            //here i will execute a process to calculate the value in the element id series
            valueElement.setEnabled(false);
            if(itemElemento.getContent().contains("FORM")){
                // The non-greedy match takes the first text between two pipes. For example,
                // content FORM|(12i+15i)*3i| yields (12i+15i)*3i once the pipes are stripped.
                Pattern pattern=Pattern.compile("\\|.*?\\|");
                Matcher matcher = pattern.matcher(itemElemento.getContent());
                if(matcher.find()){
                    String ExpressionMatched = matcher.group().replaceAll("\\|","");
                    ArrayList<Integer> OperatorsIndices = getOperatorsIndices(ExpressionMatched);
                    ArrayList<String> ElementsIDs = getIdsFromExpression(ExpressionMatched,OperatorsIndices);

                    //references to the inputs which hold the values of the matched IDs
                    for(String ElementID: ElementsIDs){
                        // Each operand id must resolve to an item, because requireNonNull throws
                        // if the adapter has none for it.
                        ItemElemento elementObtained = adapterElementos.getElementById(Integer.parseInt(ElementID));
                        RecyclerView.ViewHolder elementHolder = Objects.requireNonNull(elementObtained).getHolderViewReference();
                        // Only operands whose row is currently bound as an input get the listener.
                        // Setting it replaces any focus listener already on that field.
                        if(elementHolder!=null){
                            if(elementHolder.getItemViewType()==ElementHolderType.INPUT_TYPE){
                                ElementInput elementInput = (ElementInput) elementHolder;
                                elementInput.valueElement.setOnFocusChangeListener((v, hasFocus) -> {
                                    if(!hasFocus)
                                        FormAlgorithm(ElementsIDs,ExpressionMatched,this,adapterElementos);
                                });
                            }
                        }
                    }
                }
            }
        }else{
            if(itemElemento.isLastFocus()){
                valueElement.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
            valueElement.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    adapterElementos.goNextFocusID(getBindingAdapterPosition());
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Returns the positions of + - * / in the expression. Digits pass the parse, and other
     * characters such as parentheses or the letter i fall through the switch. For (12i+15i)*3i the
     * result is [4, 9].
     */
    private ArrayList<Integer> getOperatorsIndices(String expression){
        ArrayList<Integer> OperatorsIndices = new ArrayList<>();
        for(int i=0;i<expression.length();i++){
            String character = String.valueOf(expression.charAt(i));
            try{
                Integer.parseInt(character);
            }catch (NumberFormatException e){
                switch (character){
                    case "+":
                    case "-":
                    case "*":
                    case "/":
                        OperatorsIndices.add(i);
                        break;
                }
            }
        }
        return OperatorsIndices;
    }

    /**
     * Cuts the expression at the operator positions into one more piece than there are operators,
     * then strips parentheses and every letter i. With [4, 9] the pieces are (12i, 15i) and 3i,
     * which give 12, 15 and 3.
     */
    private ArrayList<String> getIdsFromExpression(String expression,ArrayList<Integer> operatorsIndices){
        ArrayList<String> idsVars= new ArrayList<>();
        int substringStart = 0;
        for(int i=0;i<=operatorsIndices.size();i++){
            String keyFound;
            if(i==0 && i<operatorsIndices.size())
                keyFound = expression.substring(substringStart,operatorsIndices.get(i));
            else if(i<operatorsIndices.size()-1)
                keyFound=expression.substring(substringStart,operatorsIndices.get(i));
            else if(i==operatorsIndices.size())
                keyFound=expression.substring(substringStart);
            else keyFound=expression.substring(substringStart,operatorsIndices.get(i));
            // The start moves one past each operator. After the last piece it is no longer read.
            if(i<operatorsIndices.size())
            substringStart = operatorsIndices.get(i)+1;
            idsVars.add(keyFound.replaceAll("\\(","")
                    .replaceAll("\\)","").replace("i",""));
        }
        return idsVars;
    }

    /**
     * Fills in the operand values, solves the expression and sets the result as the target input's
     * text, which also fires that input's watcher to store it on its item. A result that the
     * database helper reports as NaN, or a negative result, clears the field and shows a toast.
     */
    private void FormAlgorithm(ArrayList<String> ElementsIDs,String ExpressionMatched,ElementInput elementInput,AdapterElementos adapterElementos){
        //Here we have all the values of the ElementsIDs parameter remember that is suppose that all keys represent elementInput objects in layout Forms...
        String ExpressionTotallyResolved = ReplaceExpressionValues(ElementsIDs,ExpressionMatched,adapterElementos);
        MathExpression expression = new MathExpression(ExpressionTotallyResolved);
        if(adapterElementos.getDataBaseReference().isNaN(expression.solve())){
            Toast.makeText(adapterElementos.getContext(), "¡"+elementInput.getNameElement().getText().toString()+" No se puede resolver o no es un número!",Toast.LENGTH_SHORT).show();
            elementInput.getValueElement().setText(null);
        }else{
            float result = Float.parseFloat(expression.solve());
            // A float equals its absolute value exactly when it is not negative, so 0 passes.
            // String.valueOf writes 10 as 10.0.
            if(result==Math.abs(result)){
                elementInput.getValueElement().setText(String.valueOf(result));
            }else{
                Toast.makeText(adapterElementos.getContext(), "¡"+elementInput.getNameElement().getText().toString()+" No puede ser negativo!",Toast.LENGTH_SHORT).show();
                elementInput.getValueElement().setText(null);
            }
        }
    }

    /**
     * Each id followed by i is swapped for its row's current value. The word boundary keeps id 2
     * from matching inside 12i. For example, with 12 at 4 and 15 at 6, (12i+15i)*3i becomes
     * (4+6)*3i before id 3 is replaced.
     */
    private String ReplaceExpressionValues(ArrayList<String> ElementsIDs,String expression,AdapterElementos adapterElementos) {
        for(String ElementID: ElementsIDs){
            if(expression.contains(ElementID)){
                String value = getElementInputValue(ElementID,adapterElementos);
                expression = expression.replaceAll("\\b"+ElementID+"i",value);
            }
        }
        return expression;
    }

    /**
     * Prefers the live text of a bound input row and otherwise falls back to the value kept on the
     * item. Empty text or a null value becomes 0, so the expression still has a number in that
     * place.
     */
    private String getElementInputValue(String ID,AdapterElementos adapterElementos){
        String value;
        ItemElemento elementObtained = adapterElementos.getElementById(Integer.parseInt(ID));
        RecyclerView.ViewHolder elementHolder = Objects.requireNonNull(elementObtained).getHolderViewReference();
        if (!(elementHolder instanceof ElementInput)) // its row is not bound: the value the item keeps
            return elementObtained.getValue() == null ? "0" : elementObtained.getValue().toString();
        ElementInput elementInput = (ElementInput) elementHolder;
        value = elementInput.getValueElement().getText().toString();
        return value.isEmpty()?"0":value;
    }

    /**
     * Sets a plain text keyboard with at most 100 characters. setFilters replaces any filters
     * already on the field.
     */
    public void setTextType(){
        valueElement.setInputType(InputType.TYPE_CLASS_TEXT);
        valueElement.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    /**
     * Reads the field itself, not the item. Text and algorithm types give the string, or null when
     * empty. Numeric types give a Float, and empty text or a lone dot is read as null.
     */
    @Override
    public Object dataValue() {
        int type = getElementViewType();
        String value = valueElement.getText().toString();
        if(type ==ElementHolderType.TEXT_TYPE || type==ElementHolderType.ALGORITHM){
            return value.isEmpty()?null:value;
        }
        else{
            return !value.isEmpty() && !value.equals(".")? Float.parseFloat(value):null;
        }
    }
}
