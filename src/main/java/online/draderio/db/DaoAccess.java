package online.draderio.db;

import java.util.ArrayList;
import java.util.List;

import online.draderio.custom_fields.CustomField;

/**
 * Dao interface with methods for database operations with custom field table
 */
public interface DaoAccess {

    /**
     * To insert multiple data to CustomField table
     *
     * @param customField pass the {@link ArrayList} data to insert
     */
    void insertMultipleCustomFields(ArrayList<CustomField> customField);

    /**
     * To insert only single entry of CustomField table
     *
     * @param customField {@link CustomField} the data to insert
     */
    void insertOnlySingleCustomField(CustomField customField);

    /**
     * To fetch the data from the CustomField table whose custom field id is passed
     *
     * @param id Custom field id
     * @return {@link CustomField}
     */
    CustomField fetchOneCustomFieldbyId(String id);

    /**
     * To fetch all the data from the CustomField table
     *
     * @return List
     */
    List<CustomField> fetchAllCustomFields();

    /**
     * To get the number of rows in the CustomField table
     *
     * @return int
     */
    int getNumberOfRows();

    /**
     * To delete a custom field data
     *
     * @param customField {@link CustomField} the data to delete
     */
    void deleteCustomField(CustomField customField);

    /**
     * Update a custom field data
     *
     * @param customField {@link CustomField} the data to update with custom field id as condition
     */
    void updateCustomField(CustomField customField);

    /**
     * Delete all the data
     */
    void deleteAll();


    /**
     * To fetch all the data from the CustomField table whose location is passed
     *
     * @param location location where the custom field to be shown
     * @return List
     */
    List<CustomField> fetchCustomFieldByLocation(String location);

}
